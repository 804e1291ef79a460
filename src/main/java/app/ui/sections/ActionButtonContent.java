/*
 * Draws a button from m0_2.i whose click handler is a mode 0 PlayerActions built from action and
 * the three state holders, with label wrapped in TextContent as its content; the handler is stored
 * with e0 and read back with K across passes.
 */
package app.ui.sections;

import O.m0_2;

public final class ActionButtonContent implements d4.e_2 {
    public final d4.f_2 action;
    public final R.Y_2 enabledState;
    public final R.Y_2 selectedState;
    public final R.Y_2 visibleState;
    public final String label;

    public ActionButtonContent(d4.f_2 action, R.Y_2 selectedState, R.Y_2 enabledState, R.Y_2 visibleState, String label) {
        this.action = action;
        this.enabledState = selectedState;
        this.selectedState = enabledState;
        this.visibleState = visibleState;
        this.label = label;
    }

    @Override
    public final Object k(Object composer, Object scope) {
        R.p_2 composer2 = (R.p_2) composer;
        // With the low two bits of scope equal to 2 and B() true, only P() runs and nothing is
        // emitted, e.g. scope 6 qualifies but scope 3 does not.
        if ((((Number) scope).intValue() & 3) == 2 && composer2.B()) {
            composer2.P();
        } else {
            composer2.U(-1421218258);
            boolean changed = composer2.f(this.action);
            R.S_2 empty = R.l.a;
            Object cached = composer2.K();
            // A new handler is built only when f reports the action changed or the slot still
            // holds the R.l.a sentinel; otherwise the stored one is reused.
            if (changed || cached == empty) {
                cached = new PlayerActions(this.action, this.enabledState, this.selectedState, this.visibleState, 0);
                composer2.e0(cached);
            }
            d4.a_2 onClick = (d4.a_2) cached;
            composer2.p(false);
            m0_2.i(onClick, null, false, null, null, null, null, null, null, Z.g_2.b(130622386, new TextContent(this.label, 2), composer2), composer2, 805306368, 510);
        }
        return R3.o_2.a;
    }
}
