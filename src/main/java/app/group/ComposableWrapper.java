/*
 * Callback whose first argument is a composer object and whose second argument is ignored. It
 * forwards the stored content lambda to one of three screen composables, chosen by variant. Before
 * each call it sets bit 0x1 in changedFlags and passes the result through R.d_2.W.
 */
package app.group;

import app.music.ui.PlayerUiKt;
import font.compat.FontCompatBase;

/** Re-invokes one of three composables with updated changed flags. */
public final class ComposableWrapper implements d4.e_2 {
    public final int variant;
    public final d4.c_2 content;
    /**
     * The field is fixed at construction and each call ORs in 0x1 afresh. For example, 4 becomes 5
     * before R.d_2.W, and 5 stays 5.
     */
    public final int changedFlags;

    public ComposableWrapper(final int changedFlags, final int variant, final d4.c_2 content) {
        super();
        this.variant = variant;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object k(Object arg0, Object arg1) {
        final R.p_2 composer = (R.p_2)arg0;
        int dirty;
        // Variant 0 renders Defaults.Content and 1 renders LibraryScreen. Every other value,
        // including negatives, renders EditScreen.
        switch (this.variant) {
            case 0:
                dirty = R.d_2.W(this.changedFlags | 0x1);
                Defaults.Content(this.content, composer, dirty);
                return R3.o_2.a;
            case 1:
                dirty = R.d_2.W(this.changedFlags | 0x1);
                PlayerUiKt.LibraryScreen(this.content, composer, dirty);
                return R3.o_2.a;
            default:
                dirty = R.d_2.W(this.changedFlags | 0x1);
                FontCompatBase.EditScreen(this.content, composer, dirty);
                return R3.o_2.a;
        }
    }
}
