/*
 * Trailing content for a screen header or action row, chosen by variant from seven branches.
 * Variants 0 and 2 show a button whose click action is a StateAction over uiState (codes 17 and
 * 27) with a fixed icon. Variant 1 shows a TagChip whose label and tone follow statusOn. Variants
 * 3, 4, 5 and the default each pass one toggle flag from StatusUiState to ThemedBackground. Every
 * branch reads uiState when j runs, so the content reflects its value at that moment.
 */
package app.group;

import O.m0_2;

import R.Q0_2;
import R.Y_2;

import app.music.ui.PlayerUiKt;
import app.sections.StateAction;
import app.status.ComposableSingletons;
import app.status.StatusUiState;
import app.ui.ChipTone;
import font.compat.FontCompatBase;

import z.V_2;

/** Header buttons and action row trailing content, picked by variant. */
public final class ScreenActionRows implements d4.f_2 {
    /**
     * Values outside 0 to 5, including negatives, reach the default branch and use thirdToggle.
     */
    public final int variant;
    public final Y_2 uiState;

    public ScreenActionRows(final Y_2 uiState, final int variant) {
        super();
        this.variant = variant;
        this.uiState = uiState;
    }

    @Override
    public final Object j(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0: {
                final V_2 header = (V_2)p1;
                final R.p_2 composer = (R.p_2)p2;
                final int changed = ((Number)p3).intValue();
                e4.j_2.f(header, "$this$ScreenHeader");
                // When changed has bit 0x10 set and bit 0x01 clear, and composer.B() returns true,
                // only composer.P() runs and no content is built. For example, changed 16 takes
                // this path, while 17 or 0 do not.
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    composer.U(1892615791);
                    // The action is created and passed to e0 only when composer.K() returns R.l.a.
                    // Otherwise the object K returned is used as is.
                    Object remembered = composer.K();
                    if (remembered == R.l.a) {
                        remembered = new StateAction(this.uiState, 17);
                        composer.e0(remembered);
                    }
                    final d4.a_2 onClick = (d4.a_2)remembered;
                    // Each U call in this class is matched by p(false), with any K and e0 calls
                    // placed between the two.
                    composer.p(false);
                    // The numeric arguments are the same as in variant 2. Only the action code and
                    // the icon content differ.
                    m0_2.f(onClick, null, false, null, null, EmptyAction.iconContent, composer, 196614, 30);
                }
                return R3.o_2.a;
            }
            case 1: {
                final V_2 row = (V_2)p1;
                final R.p_2 composer = (R.p_2)p2;
                final int changed = ((Number)p3).intValue();
                e4.j_2.f(row, "$this$ActionRow");
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    final Q0_2 state = this.uiState;
                    String label;
                    // statusOn picks one of two label ids. Each id is fetched inside its own U and
                    // p(false) pair with a different key.
                    if (((StatusUiState)state.getValue()).statusOn) {
                        composer.U(-1647404038);
                        label = P2.f_2.B(2131755041, composer);
                        composer.p(false);
                    } else {
                        composer.U(-1647401939);
                        label = P2.f_2.B(2131755345, composer);
                        composer.p(false);
                    }
                    // statusOn is read again for the tone: ACCENT when on, MUTED when off, so the
                    // label and the tone follow the same flag.
                    PlayerUiKt.TagChip(label, ((StatusUiState)state.getValue()).statusOn ? ChipTone.ACCENT : ChipTone.MUTED, null, composer, 0);
                }
                return R3.o_2.a;
            }
            case 2: {
                final V_2 header = (V_2)p1;
                final R.p_2 composer = (R.p_2)p2;
                final int changed = ((Number)p3).intValue();
                e4.j_2.f(header, "$this$ScreenHeader");
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    composer.U(1271817937);
                    Object remembered = composer.K();
                    if (remembered == R.l.a) {
                        // Code 27 here versus 17 in variant 0 is the only difference in how the
                        // click action is built.
                        remembered = new StateAction(this.uiState, 27);
                        composer.e0(remembered);
                    }
                    final d4.a_2 onClick = (d4.a_2)remembered;
                    composer.p(false);
                    m0_2.f(onClick, null, false, null, null, ComposableSingletons.lambdaHelpIcon, composer, 196614, 30);
                }
                return R3.o_2.a;
            }
            case 3: {
                final V_2 row = (V_2)p1;
                final R.p_2 composer = (R.p_2)p2;
                final int changed = ((Number)p3).intValue();
                e4.j_2.f(row, "$this$ActionRow");
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    // inverseToggle is negated, so ThemedBackground gets true when the flag is
                    // false. Variants 4, 5 and the default pass their flags unchanged.
                    FontCompatBase.ThemedBackground(0, composer, !((StatusUiState)this.uiState.getValue()).inverseToggle);
                }
                return R3.o_2.a;
            }
            case 4: {
                final V_2 row = (V_2)p1;
                final R.p_2 composer = (R.p_2)p2;
                final int changed = ((Number)p3).intValue();
                e4.j_2.f(row, "$this$ActionRow");
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    FontCompatBase.ThemedBackground(0, composer, ((StatusUiState)this.uiState.getValue()).firstToggle);
                }
                return R3.o_2.a;
            }
            case 5: {
                final V_2 row = (V_2)p1;
                final R.p_2 composer = (R.p_2)p2;
                final int changed = ((Number)p3).intValue();
                e4.j_2.f(row, "$this$ActionRow");
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    FontCompatBase.ThemedBackground(0, composer, ((StatusUiState)this.uiState.getValue()).secondToggle);
                }
                return R3.o_2.a;
            }
            default: {
                final V_2 row = (V_2)p1;
                final R.p_2 composer = (R.p_2)p2;
                final int changed = ((Number)p3).intValue();
                e4.j_2.f(row, "$this$ActionRow");
                if ((changed & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    FontCompatBase.ThemedBackground(0, composer, ((StatusUiState)this.uiState.getValue()).thirdToggle);
                }
                return R3.o_2.a;
            }
        }
    }
}
