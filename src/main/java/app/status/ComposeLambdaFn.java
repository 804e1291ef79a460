/*
 * Supplies four pieces of two-argument UI content, chosen by kind, each taking a composer cast to
 * R.p_2 and an int of flags and returning R3.o_2.a. Kind 0 draws a vector icon that is built on
 * first use and then kept in the static P2.f_2.a_3. Kinds 1 and 2 each show one resource string
 * through G2_2.b, and any other kind lays out a column of three TwoLineLabel rows separated by two
 * spacers. Every kind first checks the flags, and when their low two bits equal 2 and c.B()
 * returns true it calls c.P() instead of emitting anything.
 */
package app.status;

import O.G2_2;
import O.b0_2;
import O.m0_2;

import R.P0_2;
import R.i0_2;

import k0.Q_2;

import app.music.ui.PlayerUiKt;

public final class ComposeLambdaFn implements d4.e_2 {
    /**
     * ComposableSingletons wraps each of these four shared instances in a Z.b_2.
     */
    public static final ComposeLambdaFn ZERO = new ComposeLambdaFn(0);
    public static final ComposeLambdaFn ONE = new ComposeLambdaFn(1);
    public static final ComposeLambdaFn TWO = new ComposeLambdaFn(2);
    public static final ComposeLambdaFn THREE = new ComposeLambdaFn(3);

    /**
     * Picks the branch in k: 0, 1 and 2 have their own cases, and any other value, including
     * negatives, falls to the column layout.
     */
    public final int kind;

    public ComposeLambdaFn(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object k(Object arg0, Object arg1) {
        switch(kind) {
            case 0:
                R.p_2 c = (R.p_2) arg0;
                // Example: arg1 = 6 gives 6 & 3 = 2, so if c.B() is also true only c.P() runs and
                // no icon is drawn; arg1 = 7 gives 3 and always draws.
                if ((((Number) arg1).intValue() & 3) == 2 && c.B()) {
                    c.P();
                } else {
                    q0.e_2 icon = P2.f_2.a_3;
                    // The vector is built only while P2.f_2.a_3 is null and is then written back
                    // there, so later calls, from this or any other instance, skip the path
                    // building.
                    if (icon == null) {
                        q0.d_2 builder = new q0.d_2(
                                "AutoMirrored.Filled.HelpOutline",
                                true
                        );

                        int defaultTint = q0.y_2.a;
                        Q_2 solidColor = new Q_2(k0.v_2.b);
                        // Four subpaths are added in turn, each opened by path.n and closed by
                        // path.f, and together they make up the one shape filled below.
                        P0_2 path = new P0_2(3);
                        path.n(11.0F, 18.0F);
                        path.k(2.0F);
                        path.r(-2.0F);
                        path.k(-2.0F);
                        path.r(2.0F);
                        path.f();

                        path.n(12.0F, 2.0F);
                        path.g(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                        path.p(4.48F, 10.0F, 10.0F, 10.0F);
                        path.p(10.0F, -4.48F, 10.0F, -10.0F);
                        path.o(17.52F, 2.0F, 12.0F, 2.0F);
                        path.f();

                        path.n(12.0F, 20.0F);
                        path.h(-4.41F, 0.0F, -8.0F, -3.59F, -8.0F, -8.0F);
                        path.p(3.59F, -8.0F, 8.0F, -8.0F);
                        path.p(8.0F, 3.59F, 8.0F, 8.0F);
                        path.p(-3.59F, 8.0F, -8.0F, 8.0F);
                        path.f();

                        path.n(12.0F, 6.0F);
                        path.h(-2.21F, 0.0F, -4.0F, 1.79F, -4.0F, 4.0F);
                        path.k(2.0F);
                        path.h(0.0F, -1.1F, 0.9F, -2.0F, 2.0F, -2.0F);
                        path.p(2.0F, 0.9F, 2.0F, 2.0F);
                        path.h(0.0F, 2.0F, -3.0F, 1.75F, -3.0F, 5.0F);
                        path.k(2.0F);
                        path.h(0.0F, -2.25F, 3.0F, -2.5F, 3.0F, -5.0F);
                        path.h(0.0F, -2.21F, -1.79F, -4.0F, -4.0F, -4.0F);
                        path.f();

                        // The accumulated path data in path.k is added to the builder with the
                        // solidColor fill before builder.b() produces the finished icon.
                        q0.d_2.a(
                                builder,
                                path.k,
                                solidColor
                        );
                        q0.e_2 result = builder.b();
                        icon = result;
                        P2.f_2.a_3 = result;
                    }
                    // The second argument is the resource string fetched with the same id that
                    // kind 2 shows as text.
                    b0_2.a(icon, P2.f_2.B(2131755335, c), null, 0L, c, 0, 12);
                }
                return R3.o_2.a;
            case 1:
                R.p_2 c1 = (R.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) == 2 && c1.B()) {
                    c1.P();
                } else {
                    // Shows one resource string fetched through P2.f_2.B with the composer; every
                    // other G2_2.b argument is left at the values passed here.
                    G2_2.b(
                            P2.f_2.B(2131755322, c1),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            c1,
                            0,
                            0,
                            131070
                    );
                }
                return R3.o_2.a;
            case 2:
                R.p_2 c2 = (R.p_2) arg0;
                // Same skip test as kind 1, with the operands of & swapped.
                if ((3 & ((Number) arg1).intValue()) == 2 && c2.B()) {
                    c2.P();
                } else {
                    G2_2.b(
                            P2.f_2.B(2131755335, c2),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            c2,
                            0,
                            0,
                            131070
                    );
                }
                return R3.o_2.a;
            default:
                R.p_2 c3 = (R.p_2) arg0;
                if ((3 & ((Number) arg1).intValue()) == 2 && c3.B()) {
                    c3.P();
                } else {
                    d0.n_2 companion = d0.n_2.a;
                    // The column's modifier starts from d0.n_2.a, goes through
                    // androidx.compose.foundation.layout.c_2.g with 460, and is wrapped by
                    // b4.b_2.F using b4.b_2.A(c3); it is later turned into materialized through
                    // d0.a_2.d.
                    d0.q_2 scroll = b4.b_2.F(
                            androidx.compose.foundation.layout.c_2.g(
                                    companion,
                                    0.0F,
                                    460,
                                    1
                            ),
                            b4.b_2.A(c3)
                    );
                    z.w_2 column = z.u_2.a(
                            z.l.c,
                            d0.b_2.v,
                            c3,
                            0
                    );
                    // The composer's P value is captured before c3.Y() so that the key check below
                    // can compare it with c3.K().
                    int key = c3.P;

                    // The scope and the materialized modifier are both read before c3.Y() and
                    // written into the node afterwards through R.d_2.S.
                    i0_2 scope = c3.m();

                    d0.q_2 materialized = d0.a_2.d(c3, scroll);
                    B0.j_2.a.getClass();
                    B0.n_2 object = B0.i_2.b;

                    c3.Y();
                    // c3.O selects between c3.l(object), which receives the B0.i_2.b value, and
                    // c3.h0(); exactly one of the two runs on each pass.
                    if (c3.O) {
                        c3.l(object);
                    } else {
                        c3.h0();
                    }

                    R.d_2.S(
                            c3,
                            B0.i_2.e,
                            column
                    );
                    R.d_2.S(
                            c3,
                            B0.i_2.d,
                            scope
                    );

                    B0.h block = B0.i_2.f;
                    // t.c_2.e runs with the captured key whenever c3.O is set or e4.j_2.a reports
                    // that c3.K() differs from key; otherwise it is skipped.
                    if (c3.O || !e4.j_2.a(c3.K(), key)) {
                        t.c_2.e(key, c3, key, block);
                    }

                    R.d_2.S(
                            c3,
                            B0.i_2.c,
                            materialized
                    );
                    // The three labels and two spacers are emitted between c3.Y() and c3.p(true),
                    // so any further column children belong inside that span; each label takes a
                    // pair of resource ids and 0 as its last argument.
                    PlayerUiKt.TwoLineLabel(
                            2131755200,
                            2131755201,
                            c3,
                            0
                    );
                    // One height value, 10, is reused for both spacers so the two gaps between
                    // labels stay equal.
                    float height1 = 10;
                    m0_2.e(
                            androidx.compose.foundation.layout.a_2.i(
                                    companion,
                                    0.0F,
                                    height1,
                                    1
                            ),
                            0.0F,
                            0L,
                            c3,
                            6
                    );
                    PlayerUiKt.TwoLineLabel(
                            2131755204,
                            2131755205,
                            c3,
                            0
                    );
                    m0_2.e(
                            androidx.compose.foundation.layout.a_2.i(
                                    companion,
                                    0.0F,
                                    height1,
                                    1
                            ),
                            0.0F,
                            0L,
                            c3,
                            6
                    );
                    PlayerUiKt.TwoLineLabel(
                            2131755202,
                            2131755203,
                            c3,
                            0
                    );
                    // Closes the span opened by c3.Y(), after the last label.
                    c3.p(true);
                }
                return R3.o_2.a;
        }
    }
}
