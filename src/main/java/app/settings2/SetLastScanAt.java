/*
 * Single-use action that records lastScanAt on a w1.b_2 preferences object. k builds a bound copy
 * through m, and that copy's p hands LAST_SCAN_AT and the boxed long to d.
 */
package app.settings2;

import V3.d_2;
import X3.i_2;
import d4.e_2;
import R3.o_2;

public final class SetLastScanAt extends i_2 implements e_2 {
    public Object preferences;
    public final long lastScanAt;

    public SetLastScanAt(final long lastScanAt, final d_2 continuation) {
        super(2, continuation);
        this.lastScanAt = lastScanAt;
    }

    @Override
    public final Object k(final Object preferences, final Object data) {
        // The receiver is left untouched; the bound copy from m does the work.
        final SetLastScanAt action = (SetLastScanAt) this.m((d_2) data, (w1.b_2) preferences);
        final o_2 unit = o_2.a;
        action.p(unit);
        return unit;
    }

    @Override
    public final d_2 m(
        final d_2 data,
        final Object preferences
    ) {
        final SetLastScanAt action = new SetLastScanAt(this.lastScanAt, data);
        action.preferences = preferences;
        return action;
    }

    @Override
    public final Object p(final Object result) {
        // The long is boxed with new Long, producing a fresh object on each call; any value,
        // including 0 or a negative one, is accepted.
        P2.f_2.D(result);
        ((w1.b_2) this.preferences).d(
            SettingsKeys.LAST_SCAN_AT,
            new Long(this.lastScanAt)
        );
        return o_2.a;
    }
}
