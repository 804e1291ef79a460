/*
 * Supplies the bodies of ten slots through one two-argument function whose branch depends on the
 * singleton's index. Each branch casts the first argument to an R.p_2 composer. When the low two
 * bits of the second argument equal 2 and composer.B() returns true, it calls composer.P().
 * Otherwise it calls b0_2.a with an icon and a text from P2.f_2.B, or G2_2.b with text alone. The
 * warning branch builds its icon once from three filled shapes and keeps it in the static a.a_2.e
 * for later calls.
 */
package app.playback.work;

import O.G2_2;
import O.b0_2;

import R.P0_2;

import java.util.ArrayList;

import k0.Q_2;

public final class SettingsContent implements d4.e_2 {
    public static final SettingsContent TitleSlot = new SettingsContent(0);
    public static final SettingsContent DescriptionSlot = new SettingsContent(1);
    public static final SettingsContent ErrorSlot = new SettingsContent(2);
    public static final SettingsContent ExplainSlot = new SettingsContent(3);
    public static final SettingsContent HintSlot = new SettingsContent(4);
    public static final SettingsContent IconSlot = new SettingsContent(5);
    public static final SettingsContent WarningSlot = new SettingsContent(6);
    public static final SettingsContent LinkSlot = new SettingsContent(7);
    public static final SettingsContent FooterSlot = new SettingsContent(8);
    public static final SettingsContent ButtonSlot = new SettingsContent(9);
    public final int index;

    public SettingsContent(int index) {
        this.index = index;
    }

    @Override
    public final Object k(Object composerArg, Object changedArg) {
        final R3.o_2 unit = R3.o_2.a;
        switch (index) {
            case 0: {
                final R.p_2 c = (R.p_2) composerArg;
                // Only the low two bits count: changedArg 2 or 6 can take this branch, while 0, 1
                // or 3 always reach the else.
                if ((((Number) changedArg).intValue() & 3) == 2 && c.B()) {
                    c.P();
                } else {
                    // This branch takes its icon from t0.c_2.E() at each call; only the warning
                    // branch keeps its icon in a field.
                    b0_2.a(t0.c_2.E(), P2.f_2.B(2131755058, c), null, 0L, c, 0, 12);
                }
                return unit;
            }
            case 1: {
                final R.p_2 c = (R.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && c.B()) {
                    c.P();
                } else {
                    // Cases 1 and 8 make the same call with P2.f_2.p() and 2131755038, so
                    // DescriptionSlot and HintSlot pass identical arguments.
                    b0_2.a(P2.f_2.p(), P2.f_2.B(2131755038, c), null, 0L, c, 0, 12);
                }
                return unit;
            }
            case 2: {
                final R.p_2 c = (R.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && c.B()) {
                    c.P();
                } else {
                    // Text-only slots pass nulls and zeros for every other argument; only the id
                    // differs among cases 2, 4 and default.
                    G2_2.b(P2.f_2.B(2131755411, c), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070);
                }
                return unit;
            }
            case 3: {
                final R.p_2 c = (R.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && c.B()) {
                    c.P();
                } else {
                    b0_2.a(t0.c_2.F(), P2.f_2.B(2131755045, c), null, 0L, c, 0, 12);
                }
                return unit;
            }
            case 4: {
                final R.p_2 c = (R.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && c.B()) {
                    c.P();
                } else {
                    G2_2.b(P2.f_2.B(2131755423, c), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070);
                }
                return unit;
            }
            case 5: {
                final R.p_2 c = (R.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && c.B()) {
                    c.P();
                } else {
                    b0_2.a(android.support.v4.media.session.b_2.v(), P2.f_2.B(2131755412, c), null, 0L, c, 0, 12);
                }
                return unit;
            }
            case 6: {
                final R.p_2 c = (R.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && c.B()) {
                    c.P();
                } else {
                    // The warning icon is built once and cached.
                    q0.e_2 icon = a.a_2.e;
                    // Only a call that finds a.a_2.e null builds the icon; later calls reuse it
                    // while the field stays set.
                    if (icon == null) {
                        q0.d_2 builder = new q0.d_2("Filled.WarningAmber", false);
                        Q_2 fill = new Q_2(k0.v_2.b);
                        P0_2 path = new P0_2(3);
                        path.n(12.0f, 5.99f);
                        path.l(19.53f, 19.0f);
                        path.j(4.47f);
                        path.l(12.0f, 5.99f);
                        path.n(12.0f, 2.0f);
                        path.l(1.0f, 21.0f);
                        path.k(22.0f);
                        path.l(12.0f, 2.0f);
                        path.l(12.0f, 2.0f);
                        path.f();
                        q0.d_2.a(builder, path.k, fill);
                        Q_2 fill2 = new Q_2(k0.v_2.b);
                        // The second and third shapes are listed as nodes directly in ArrayLists
                        // of capacity 32, each starting with a q0.l node, followed by three q0.p_2
                        // nodes and ending with q0.h.b.
                        ArrayList arrayList = new ArrayList(32);
                        arrayList.add(new q0.l(13.0f, 16.0f));
                        arrayList.add(new q0.p_2(-2.0f, 0.0f));
                        arrayList.add(new q0.p_2(0.0f, 2.0f));
                        arrayList.add(new q0.p_2(2.0f, 0.0f));
                        arrayList.add(q0.h.b);
                        q0.d_2.a(builder, arrayList, fill2);
                        Q_2 fill3 = new Q_2(k0.v_2.b);
                        ArrayList arrayList2 = new ArrayList(32);
                        arrayList2.add(new q0.l(13.0f, 10.0f));
                        arrayList2.add(new q0.p_2(-2.0f, 0.0f));
                        arrayList2.add(new q0.p_2(0.0f, 5.0f));
                        arrayList2.add(new q0.p_2(2.0f, 0.0f));
                        arrayList2.add(q0.h.b);
                        q0.d_2.a(builder, arrayList2, fill3);
                        icon = builder.b();
                        a.a_2.e = icon;
                    }
                    // Unlike the edit icon, this one is passed with the text for 2131755346, and
                    // its color is field j of c.k(O.D_2.a), passed with final int 4 instead of 12.
                    b0_2.a(icon, P2.f_2.B(2131755346, c), null, ((O.B_2) c.k(O.D_2.a)).j, c, 0, 4);
                }
                return unit;
            }
            case 7: {
                final R.p_2 c = (R.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && c.B()) {
                    c.P();
                } else {
                    // Reads field f of the same c.k(O.D_2.a) value for its color argument.
                    b0_2.a(S3.G_2.v(), P2.f_2.B(2131755424, c), null, ((O.B_2) c.k(O.D_2.a)).f, c, 0, 4);
                }
                return unit;
            }
            case 8: {
                final R.p_2 c = (R.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && c.B()) {
                    c.P();
                } else {
                    b0_2.a(P2.f_2.p(), P2.f_2.B(2131755038, c), null, 0L, c, 0, 12);
                }
                return unit;
            }
            default: {
                final R.p_2 c = (R.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && c.B()) {
                    c.P();
                } else {
                    // Handles ButtonSlot at index 9 and any unknown index; it shares id 2131755346
                    // with the warning icon branch but passes it as text to G2_2.b.
                    G2_2.b(P2.f_2.B(2131755346, c), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070);
                }
                return unit;
            }
        }
    }
}
