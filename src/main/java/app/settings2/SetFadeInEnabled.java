/*
 * Single-use action that records fadeInEnabled on a w1.b_2 preferences object. k builds a bound
 * copy through m and runs that copy's p, which hands FADE_IN_ENABLED and the boxed flag to d.
 */
package app.settings2;

import V3.d_2;
import X3.i_2;
import d4.e_2;
import R3.o_2;

public final class SetFadeInEnabled extends i_2 implements e_2 {
    public Object preferences;
    public final boolean fadeInEnabled;

    public SetFadeInEnabled(final boolean fadeInEnabled, final d_2 continuation) {
        super(2, continuation);
        this.fadeInEnabled = fadeInEnabled;
    }

    @Override
    public final Object k(final Object preferences, final Object data) {
        // Each call works on a new instance, so this receiver's preferences field stays unset.
        final SetFadeInEnabled action = (SetFadeInEnabled) this.m((d_2) data, (w1.b_2) preferences);
        final o_2 unit = o_2.a;
        action.p(unit);
        return unit;
    }

    @Override
    public final d_2 m(
        final d_2 data,
        final Object preferences
    ) {
        final SetFadeInEnabled action = new SetFadeInEnabled(this.fadeInEnabled, data);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object p(final Object result) {
        // preferences must have been set by m; on an instance built by the constructor alone it is
        // null and the call below throws NullPointerException.
        P2.f_2.D(result);
        ((w1.b_2) this.preferences).d(
            SettingsKeys.FADE_IN_ENABLED,
            Boolean.valueOf(this.fadeInEnabled)
        );
        return o_2.a;
    }
}
