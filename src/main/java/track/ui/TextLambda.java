/*
 * Composable content that emits one b0_2.a call: variant 0 passes t0.c_2.E() and one string
 * resource, any other value passes G_2.v() and another. When the changed bits masked with 3 equal
 * 2 and $composer.B() is true, it calls $composer.P() instead.
 */
package track.ui;

import O.b0_2;

import R.p_2;

import R3.o_2;

import S3.G_2;

public final class TextLambda implements d4.e_2 {
    public final int variant;

    public static final TextLambda DEFAULT = new TextLambda(0);
    public static final TextLambda ALTERNATE = new TextLambda(1);

    public TextLambda(int i) { variant = i; }

    @Override
    public final Object k(Object composerObj, Object changedObj) {
        p_2 $composer = (p_2) composerObj;
        int $changed = ((Number) changedObj).intValue();
        if (($changed & 3) == 2 && $composer.B()) {
            $composer.P();
        } else if (variant == 0) {
            b0_2.a(t0.c_2.E(), P2.f_2.B(2131755058, $composer), null, 0L, $composer, 0, 12);
        } else {
            b0_2.a(G_2.v(), P2.f_2.B(2131755065, $composer), null, 0L, $composer, 0, 12);
        }
        return o_2.a;
    }
}
