/*
 * Shows one TwoLineLabel built from the title and message resource ids fixed at construction,
 * using the composer from arg0 and flags derived from changedFlags.
 */
package app.status;

import app.music.ui.PlayerUiKt;

public final class ResourceTextFn implements d4.e_2 {
    public final int titleRes;
    public final int messageRes;
    public final int changedFlags;

    public ResourceTextFn(int titleRes, int messageRes, int changedFlags) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object k(Object arg0, Object arg1) {
        R.p_2 c = (R.p_2) arg0;
        ((Integer) arg1).getClass();
        int updated = this.changedFlags;
        // Bit 1 is OR-ed into changedFlags before R.d_2.W; arg1 is only checked for null through
        // getClass.
        int flags = R.d_2.W(1 | updated);
        PlayerUiKt.TwoLineLabel(
                this.titleRes,
                this.messageRes,
                c,
                flags
        );
        return R3.o_2.a;
    }
}
