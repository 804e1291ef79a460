/*
 * Compose content function that draws SectionsNavHost unless the changed flags and the composer
 * allow skipping, in which case it calls composer.P; both paths return R3.o_2.a. For example
 * changed 2 with B() true skips, while changed 3 always draws.
 */
package app.di;

import app.sections.SectionsNavHost;

public final class ComposeContentLambda implements d4.e_2 {

    public static final ComposeContentLambda INSTANCE = new ComposeContentLambda();

    @Override
    public final Object k(Object composerObject, Object changed) {
        R.p_2 composer = (R.p_2) composerObject;
        // skip recomposition when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 3) != 2 || !composer.B()) {
            SectionsNavHost.NavHost(0, composer);
            return R3.o_2.a;
        } else {
            composer.P();
            return R3.o_2.a;
        }
    }
}
