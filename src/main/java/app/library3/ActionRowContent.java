/*
 * Renders the trailing label of an action row: a string resource picked by the accent flag is
 * shown through TrackRows.ToneLabel, in the ACCENT tone when accent is true and the MUTED tone
 * otherwise.
 */
package app.library3;

import components.TrackRows;

import ui.TextTone;

import z.V_2;

public final class ActionRowContent implements d4.f_2 {
    public final boolean accent;

    public ActionRowContent(boolean z) {
        this.accent = z;
    }

    @Override
    public final Object j(Object rowScope, Object compose, Object changedFlags) {
        V_2 $this$ActionRow = (V_2) rowScope;
        R.p_2 compose2 = (R.p_2) compose;
        int it = ((Number) changedFlags).intValue();
        e4.j_2.f($this$ActionRow, "$this$ActionRow");
        // When the flags masked with 17 equal 16 and compose2.B() returns true, only P() runs and
        // no label is drawn; any other flag value builds the label.
        if ((it & 17) == 16 && compose2.B()) {
            compose2.P();
        } else {
            String tc;
            if (accent) {
                compose2.U(170894046);
                tc = P2.f_2.B(2131755041, compose2);
                compose2.p(false);
            } else {
                compose2.U(170895889);
                tc = P2.f_2.B(2131755345, compose2);
                compose2.p(false);
            }
            TrackRows.ToneLabel(tc, accent ? TextTone.ACCENT : TextTone.MUTED, null, compose2, 0);
        }
        return R3.o_2.a;
    }
}
