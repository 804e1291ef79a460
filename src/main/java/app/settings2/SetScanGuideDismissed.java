/*
 * Action with no value of its own. k binds a copy through m, and p always hands
 * SCAN_GUIDE_DISMISSED and Boolean.TRUE to d, so this class can set the flag but never clear it.
 */
package app.settings2;

import V3.d_2;
import X3.i_2;
import d4.e_2;
import R3.o_2;

public final class SetScanGuideDismissed extends i_2 implements e_2 {
    public Object preferences;

    public SetScanGuideDismissed(final int arity, final d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object k(final Object preferences, final Object data) {
        final SetScanGuideDismissed action = (SetScanGuideDismissed) this.m((d_2) data, (w1.b_2) preferences);
        final o_2 unit = o_2.a;
        action.p(unit);
        return unit;
    }

    @Override
    public final d_2 m(
        final d_2 data,
        final Object preferences
    ) {
        // Copies always get arity 2, whatever arity this instance was built with.
        final SetScanGuideDismissed action = new SetScanGuideDismissed(2, data);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object p(final Object result) {
        // preferences must come from m; when it is unset, the call below throws
        // NullPointerException.
        P2.f_2.D(result);
        ((w1.b_2) this.preferences).d(SettingsKeys.SCAN_GUIDE_DISMISSED, Boolean.TRUE);
        return o_2.a;
    }
}
