/*
 * Supplies five pieces of three-argument UI content, selected by kind, each taking a receiver, a
 * composer cast to R.p_2 and an int of flags, and returning R3.o_2.a. Kinds 0 and 1 expect a z.x_2
 * receiver checked under the name $this$SectionCard and stack several padded texts styled from the
 * value read with c.k(M2_2.a). Kinds 2, 3 and every other value expect a V_2 receiver checked as
 * $this$TextButton and show one resource string. Every kind first tests the flags, and when (17 &
 * key) == 16 and c.B() returns true it calls c.P() and returns before any G2_2.b call.
 */
package app.status;

import O.G2_2;
import O.L2_2;
import O.M2_2;

import z.V_2;

public final class ScreenContentFn implements d4.f_2 {
    /**
     * ComposableSingletons wraps each of these five shared instances in a Z.b_2.
     */
    public static final ScreenContentFn ZERO = new ScreenContentFn(0);
    public static final ScreenContentFn ONE = new ScreenContentFn(1);
    public static final ScreenContentFn TWO = new ScreenContentFn(2);
    public static final ScreenContentFn THREE = new ScreenContentFn(3);
    public static final ScreenContentFn FOUR = new ScreenContentFn(4);

    /**
     * Values 0 to 3 have their own cases; everything else, including 4 and negatives, takes the
     * default case.
     */
    public final int kind;

    public ScreenContentFn(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object j(Object arg0, Object arg1, Object arg2) {
        // These locals are shared across cases, and each case assigns every one it uses before
        // reading it.
        z.x_2 cs;
        R.p_2 c;
        int key;
        V_2 rs;
        switch(this.kind) {
            case 0:
                cs = (z.x_2) arg0;
                c = (R.p_2) arg1;
                key = ((Number) arg2).intValue();
                e4.j_2.f(cs, "$this$SectionCard");
                // Example: key = 16 gives 17 & 16 = 16 and allows the skip, while key = 17 or key
                // = 0 gives 17 or 0 and always draws.
                if ((17 & key) == 16 && c.B()) {
                    c.P();
                    return R3.o_2.a;
                } else {
                    // The first line is a literal string passed directly rather than through
                    // P2.f_2.B, styled with field k of the M2_2.a value.
                    G2_2.b(
                            "mp3 / m4a(aac) / flac / wav / ogg / opus / aiff",
                            androidx.compose.foundation.layout.a_2.h(d0.n_2.a, 16, 4),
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
                            ((L2_2) c.k(M2_2.a)).k,
                            c,
                            48,
                            0,
                            65532
                    );
                    // The second line differs from the first in its colour, taken from field s of
                    // the O.D_2.a value, its text style field l, a smaller vertical padding and a
                    // different final mask argument.
                    G2_2.b(
                            P2.f_2.B(2131755095, c),
                            androidx.compose.foundation.layout.a_2.h(d0.n_2.a, 16, 2),
                            ((O.B_2) c.k(O.D_2.a)).s,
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
                            ((L2_2) c.k(M2_2.a)).l,
                            c,
                            48,
                            0,
                            65528
                    );
                    return R3.o_2.a;
                }
            case 1:
                cs = (z.x_2) arg0;
                c = (R.p_2) arg1;
                key = ((Number) arg2).intValue();
                e4.j_2.f(cs, "$this$SectionCard");
                if ((17 & key) == 16 && c.B()) {
                    c.P();
                    return R3.o_2.a;
                } else {
                    // Kind 1 stacks three lines: a plain resource string, then two formatted
                    // strings.
                    G2_2.b(
                            P2.f_2.B(2131755315, c),
                            androidx.compose.foundation.layout.a_2.h(d0.n_2.a, 16, 4),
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
                            ((L2_2) c.k(M2_2.a)).k,
                            c,
                            48,
                            0,
                            65532
                    );
                    // P2.f_2.C fills the resource's placeholders from the Object array; both
                    // values are literals, so changing them means editing this call.
                    G2_2.b(
                            P2.f_2.C(2131755314, new Object[]{"Example Author", "author@mail.example"}, c),
                            androidx.compose.foundation.layout.a_2.h(d0.n_2.a, 16, 2),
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
                            ((L2_2) c.k(M2_2.a)).k,
                            c,
                            48,
                            0,
                            65532
                    );
                    // The last line reuses the secondary colour and the l style from kind 0's
                    // second line.
                    G2_2.b(
                            P2.f_2.C(2131755364, new Object[]{"0.4.39"}, c),
                            androidx.compose.foundation.layout.a_2.h(d0.n_2.a, 16, 2),
                            ((O.B_2) c.k(O.D_2.a)).s,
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
                            ((L2_2) c.k(M2_2.a)).l,
                            c,
                            48,
                            0,
                            65528
                    );
                    return R3.o_2.a;
                }
            case 2:
                rs = (V_2) arg0;
                c = (R.p_2) arg1;
                key = ((Number) arg2).intValue();
                // Kind 2 has no else block; drawing follows the early return directly, which
                // behaves the same as the if/else form of the other cases.
                e4.j_2.f(rs, "$this$TextButton");
                if ((17 & key) == 16 && c.B()) {
                    c.P();
                    return R3.o_2.a;
                }
                // Kinds 2 to 4 each show only one resource string, with no modifier and no style.
                G2_2.b(
                        P2.f_2.B(2131755096, c),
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
                        c,
                        0,
                        0,
                        131070
                );
                return R3.o_2.a;
            case 3:
                rs = (V_2) arg0;
                c = (R.p_2) arg1;
                key = ((Number) arg2).intValue();
                e4.j_2.f(rs, "$this$TextButton");
                if ((17 & key) == 16 && c.B()) {
                    c.P();
                    return R3.o_2.a;
                } else {
                    G2_2.b(
                            P2.f_2.B(2131755037, c),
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
                            c,
                            0,
                            0,
                            131070
                    );
                    return R3.o_2.a;
                }
            // Same single-text layout as kinds 2 and 3, reached by kind 4 and any value outside 0
            // to 3.
            default:
                rs = (V_2) arg0;
                c = (R.p_2) arg1;
                key = ((Number) arg2).intValue();
                e4.j_2.f(rs, "$this$TextButton");
                if ((17 & key) == 16 && c.B()) {
                    c.P();
                    return R3.o_2.a;
                } else {
                    G2_2.b(
                            P2.f_2.B(2131755041, c),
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
                            c,
                            0,
                            0,
                            131070
                    );
                    return R3.o_2.a;
                }
        }
    }
}
