/*
 * Draws the body of a section card: a title, two ActionRows and a button. The first row's second
 * text and its trailing ActionRowContent both depend on expanded. The second row uses a fixed
 * trailing singleton. The two rows call onPrimaryClick and onSecondaryClick, and the button calls
 * onAction.
 */
package app.library3;

import K0.I_2;

import O.B_2;
import O.D_2;
import O.G2_2;
import O.L2_2;
import O.M2_2;
import O.m0_2;

import ui.ActionRows;

public final class SectionCardContent implements d4.f_2 {
    public final boolean expanded;
    public final d4.a_2 onPrimaryClick;
    public final d4.a_2 onSecondaryClick;
    public final d4.a_2 onAction;

    public SectionCardContent(boolean z, d4.a_2 onPrimaryClick, d4.a_2 onSecondaryClick, d4.a_2 action) {
        this.expanded = z;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onAction = action;
    }

    @Override
    public final Object j(Object sectionCardScope, Object compose, Object changedFlags) {
        z.x_2 $this$SectionCard = (z.x_2) sectionCardScope;
        R.p_2 compose2 = (R.p_2) compose;
        int it = ((Number) changedFlags).intValue();
        e4.j_2.f($this$SectionCard, "$this$SectionCard");
        // As in ActionRowContent, flags masked with 17 equal to 16 plus a true B() lead to P()
        // alone, and nothing in the card is drawn.
        if ((it & 17) == 16 && compose2.B()) {
            compose2.P();
        } else {
            String tc = P2.f_2.B(2131755193, compose2);
            I_2 textStyle = ((L2_2) compose2.k(M2_2.a)).l;
            long j = ((B_2) compose2.k(D_2.a)).s;
            d0.q_2 titleModifier = androidx.compose.foundation.layout.a_2.h(d0.n_2.a, 16, 2);
            G2_2.b(tc, titleModifier, j, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, compose2, 48, 0, 65528);
            String tc2 = P2.f_2.B(2131755196, compose2);
            String tc3;
            // expanded picks the first row's second text, and the same flag goes to
            // ActionRowContent, so this text and the trailing label always change together.
            if (expanded) {
                compose2.U(1368245201);
                tc3 = P2.f_2.B(2131755344, compose2);
                compose2.p(false);
            } else {
                compose2.U(1368247336);
                tc3 = P2.f_2.B(2131755195, compose2);
                compose2.p(false);
            }
            Z.b_2 eVar = Z.g_2.b(1741548612, new ActionRowContent(expanded), compose2);
            ActionRows.ActionRow(tc2, tc3, onPrimaryClick, eVar, compose2, 3072, 0);
            String tc4 = P2.f_2.B(2131755198, compose2);
            String tc5 = P2.f_2.B(2131755197, compose2);
            // The second row's trailing content is a shared singleton that does not read expanded,
            // so it looks the same in both states.
            Z.b_2 e = LibraryComposableSingletons.actionRowTrailing;
            ActionRows.ActionRow(tc4, tc5, onSecondaryClick, e, compose2, 3072, 0);
            d0.q_2 buttonModifier = androidx.compose.foundation.layout.a_2.k(d0.n_2.a, 8, 0.0f, 0.0f, 0.0f, 14);
            Z.b_2 eVar2 = LibraryComposableSingletons.buttonContent;
            m0_2.i(onAction, buttonModifier, false, null, null, null, null, null, null, eVar2, compose2, 805306416, 508);
        }
        return R3.o_2.a;
    }
}
