/*
 * Lays out a column of three editable text fields and a helper line below them. Each field shows
 * the current string of its own state holder and is given a StateSetter built for that holder. The
 * column fills the width, is given 420 through c_2.g and is then passed to b4.b_2.F together with
 * b4.b_2.A of the composer. Nothing is emitted when the skip check passes.
 */
package app.ui.sections;

import O.G2_2;
import O.L2_2;
import O.M2_2;

import widgets.FormFields;

public final class TripleFieldContent implements d4.e_2 {
    public final String firstLabel;
    public final String secondLabel;
    public final String thirdLabel;
    public final R.Y_2 firstValue;
    public final R.Y_2 secondValue;
    public final R.Y_2 thirdValue;

    public TripleFieldContent(String firstLabel, String secondLabel, String thirdLabel, R.Y_2 firstValue, R.Y_2 secondValue, R.Y_2 thirdValue) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final Object k(Object composer, Object intVal) {
        R.p_2 composer2 = (R.p_2) composer;
        // The skip applies when the low two bits of intVal equal 2 and B() is true, e.g. 2 or 6
        // but not 0 or 3.
        if ((((Number) intVal).intValue() & 3) == 2 && composer2.B()) {
            composer2.P();
        } else {
            d0.n_2 modifierV = d0.n_2.a;
            // The modifier chain is built from the inside out: fill width first, then c_2.g with
            // 420, then F with the value A computes from composer2.
            d0.q_2 modifier = b4.b_2.F(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.c(modifierV, 1.0f), 0.0f, 420, 1), b4.b_2.A(composer2));
            
            z.f_2 verticalArrangement = z.l.c;
            d0.g_2 centerAlignment = d0.b_2.v;
            z.w_2 columnMeasurePlaceables = z.u_2.a(verticalArrangement, centerAlignment, composer2, 0);
            int mcHash = composer2.P;
            R.i0_2 scopeVal = composer2.m();
            d0.q_2 mcModifier = d0.a_2.d(composer2, modifier);
            
            B0.j_2.a.getClass();
            B0.n_2 nodeConstructor = B0.i_2.b;
            composer2.Y();
            
            // When O is true the column node is created with l(nodeConstructor), otherwise h0() is
            // called; the S calls after it set the measure policy, local map and modifier in that
            // order.
            if (composer2.O) {
                composer2.l(nodeConstructor);
            } else {
                composer2.h0();
            }
            
            R.d_2.S(composer2, B0.i_2.e, columnMeasurePlaceables);
            R.d_2.S(composer2, B0.i_2.d, scopeVal);
            
            B0.h setCompositeHash = B0.i_2.f;
            // The hash goes through t.c_2.e only when O is true or K() returns something other
            // than mcHash.
            if (composer2.O || !e4.j_2.a(composer2.K(), mcHash)) {
                t.c_2.e(mcHash, composer2, mcHash, setCompositeHash);
            }
            R.d_2.S(composer2, B0.i_2.c, mcModifier);
            
            // --- Content of the Column ---
            
            // First field
            R.Y_2 state1 = this.firstValue;
            String val1 = (String)state1.getValue();
            composer2.U(-408859485);
            Object cached1 = composer2.K();
            // Each setter wraps a final state holder, so it is built only while the slot still
            // holds R.l.a and is reused after that; the three fields use StateSetter modes 2, 3
            // and 4.
            if (cached1 == R.l.a) {
                cached1 = new StateSetter(state1, 2);
                composer2.e0(cached1);
            }
            d4.c_2 actionVal1 = (d4.c_2)cached1;
            composer2.p(false);
            // The fields are drawn first, second, third, each with its own label, current value
            // and setter, so the order of these calls decides the order on screen.
            FormFields.showMenuItem(this.firstLabel, val1, actionVal1, composer2, 384);
            
            // Second field
            R.Y_2 state2 = this.secondValue;
            String val2 = (String)state2.getValue();
            composer2.U(-408857532);
            Object cached2 = composer2.K();
            if (cached2 == R.l.a) {
                cached2 = new StateSetter(state2, 3);
                composer2.e0(cached2);
            }
            d4.c_2 actionVal2 = (d4.c_2)cached2;
            composer2.p(false);
            FormFields.showMenuItem(this.secondLabel, val2, actionVal2, composer2, 384);
            
            // Third field
            R.Y_2 state3 = this.thirdValue;
            String val3 = (String)state3.getValue();
            composer2.U(-408855613);
            Object cached3 = composer2.K();
            if (cached3 == R.l.a) {
                cached3 = new StateSetter(state3, 4);
                composer2.e0(cached3);
            }
            d4.c_2 actionVal3 = (d4.c_2)cached3;
            composer2.p(false);
            FormFields.showMenuItem(this.thirdLabel, val3, actionVal3, composer2, 384);
            
            // Helper text
            String pressed = P2.f_2.B(2131755079, composer2);
            R.R0_2 textColorKey = M2_2.a;
            // The helper line uses the typography l style and the colour scheme s colour, as the
            // settings rows in ScreenContent do, with 6 passed in the second position of a_2.k.
            K0.I_2 mediumText = ((L2_2)composer2.k(textColorKey)).l;
            R.R0_2 onSurfaceColor = O.D_2.a;
            long onSurfaceVar = ((O.B_2)composer2.k(onSurfaceColor)).s;
            
            d0.q_2 modHelper = androidx.compose.foundation.layout.a_2.k(modifierV, 0.0f, 6, 0.0f, 0.0f, 13);
            long colorOut = onSurfaceVar;
            
            G2_2.b(pressed, modHelper, colorOut, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, mediumText, composer2, 48, 0, 65528);
            
            // This p(true) closes the column opened by Y() above, after all four children.
            composer2.p(true);
        }
        return R3.o_2.a;
    }
}
