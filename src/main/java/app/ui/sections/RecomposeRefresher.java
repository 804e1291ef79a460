/*
 * Calls a Scrollbars composable again with the stored state, modifier and flags: modes 0 and 1
 * call Scrollbar, while mode 2 and any other mode call ScrollHints.
 */
package app.ui.sections;

import widgets.Scrollbars;

public final class RecomposeRefresher implements d4.e_2 {
    public final int mode;
    public final A.C_2 state;
    public final d0.q_2 modifier;
    public final int changed;

    public RecomposeRefresher(A.C_2 state, d0.q_2 modifier, int changed, int mode) {
        this.mode = mode;
        this.state = state;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object k(Object composer, Object unchanged) {
        int mode = this.mode;
        R.p_2 c = (R.p_2) composer;
        ((Integer) unchanged).intValue();

        switch (mode) {
            case 0: {
                // Each branch sets the low bit of changed before passing it to R.d_2.W, e.g.
                // changed 6 becomes 7; the composer argument is passed on as received.
                int v = R.d_2.W((changed | 1));
                Scrollbars.Scrollbar(state, modifier, c, v);
                return R3.o_2.a;
            }
            case 1: {
                int v = R.d_2.W((changed | 1));
                Scrollbars.Scrollbar(state, modifier, c, v);
                return R3.o_2.a;
            }
            case 2: {
                int v = R.d_2.W((changed | 1));
                Scrollbars.ScrollHints(state, modifier, c, v);
                return R3.o_2.a;
            }
            default: {
                int v = R.d_2.W((changed | 1));
                Scrollbars.ScrollHints(state, modifier, c, v);
                return R3.o_2.a;
            }
        }
    }
}
