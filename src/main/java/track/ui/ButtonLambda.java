/*
 * Composable content for a text button that emits a single G2_2.b call with a string resource
 * chosen by variant: 0 picks one resource and every other value picks the other. DEFAULT and
 * ALTERNATE are shared instances for variants 0 and 1.
 */
package track.ui;

import O.G2_2;

import R.p_2;

import R3.o_2;

import e4.j_2;

import z.V_2;

public final class ButtonLambda implements d4.f_2 {
    public final int variant;

    public static final ButtonLambda DEFAULT = new ButtonLambda(0);
    public static final ButtonLambda ALTERNATE = new ButtonLambda(1);

    public ButtonLambda(int i) { variant = i; }

    @Override
    public final Object j(Object scopeObj, Object composerObj, Object changedObj) {
        V_2 $this$TextButton = (V_2) scopeObj;
        p_2 $composer = (p_2) composerObj;
        int $changed = ((Number) changedObj).intValue();
        j_2.f($this$TextButton, "$this$TextButton");
        // When the changed bits masked with 0x11 equal 16 and $composer.B() is true, $composer.P()
        // is called and nothing is emitted.
        if (($changed & 0x11) == 16 && $composer.B()) {
            $composer.P();
        } else if (variant == 0) {
            G2_2.b(P2.f_2.B(2131755078, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
        } else {
            G2_2.b(P2.f_2.B(2131755089, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
        }
        return o_2.a;
    }
}
