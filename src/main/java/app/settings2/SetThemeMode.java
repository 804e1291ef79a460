/*
 * Single-use action that records themeMode on a w1.b_2 preferences object. k builds a bound copy
 * through m, and that copy's p hands THEME_MODE and the boxed int to d.
 */
package app.settings2;

import V3.d_2;
import X3.i_2;
import d4.e_2;
import R3.o_2;

public final class SetThemeMode extends i_2 implements e_2 {
    public Object preferences;
    public final int themeMode;

    public SetThemeMode(final int themeMode, final d_2 continuation) {
        super(2, continuation);
        this.themeMode = themeMode;
    }

    @Override
    public final Object k(final Object preferences, final Object data) {
        // Runs on a new bound instance and returns o_2.a; the receiver's preferences stays unset.
        final SetThemeMode action = (SetThemeMode) this.m((d_2) data, (w1.b_2) preferences);
        final o_2 unit = o_2.a;
        action.p(unit);
        return unit;
    }

    @Override
    public final d_2 m(
        final d_2 data,
        final Object preferences
    ) {
        final SetThemeMode action = new SetThemeMode(this.themeMode, data);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object p(final Object result) {
        // themeMode is boxed with new Integer and passed on without any range check, so any int is
        // written.
        P2.f_2.D(result);
        ((w1.b_2) this.preferences).d(
            SettingsKeys.THEME_MODE,
            new Integer(this.themeMode)
        );
        return o_2.a;
    }
}
