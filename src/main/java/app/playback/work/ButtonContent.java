/*
 * Supplies six button bodies through one three-argument function whose branch depends on the
 * singleton's index. Every branch casts its arguments to a V_2 scope, an R.p_2 composer and an int
 * of flags, and passes the scope and a label to e4.j_2.f. It then either calls composer.P() or
 * produces content. Five branches give G2_2.b a text from P2.f_2.B; the edit branch builds its
 * icon once, keeps it in the static S3.G_2.e and passes it to b0_2.a.
 */
package app.playback.work;

import O.G2_2;
import O.b0_2;

import R.P0_2;

import k0.Q_2;

import z.V_2;

public final class ButtonContent implements d4.f_2 {
    /**
     * ButtonComposables and SettingsComposables between them wrap each of these six singletons
     * exactly once.
     */
    public static final ButtonContent DismissButton = new ButtonContent(0);
    public static final ButtonContent EditButton = new ButtonContent(1);
    public static final ButtonContent CancelButton = new ButtonContent(2);
    public static final ButtonContent ConfirmButton = new ButtonContent(3);
    public static final ButtonContent RetryButton = new ButtonContent(4);
    public static final ButtonContent OpenSettingsButton = new ButtonContent(5);
    public final int index;

    public ButtonContent(int index) {
        this.index = index;
    }

    @Override
    public final Object j(Object a, Object b, Object c) {
        final R3.o_2 unit = R3.o_2.a;
        switch (index) {
            case 0: {
                final V_2 scope = (V_2) a;
                final R.p_2 composer = (R.p_2) b;
                final int flags = ((Number) c).intValue();
                e4.j_2.f(scope, "$this$TextButton");
                // Taken only when flags has bit 16 set, bit 1 clear and composer.B() returns true:
                // flags 16 or 18 can qualify, while 17 or 0 never do.
                if ((flags & 17) == 16 && composer.B()) {
                    composer.P();
                } else {
                    // All other arguments are the same nulls and zeros in each text branch, so
                    // only the id passed to P2.f_2.B tells them apart.
                    G2_2.b(P2.f_2.B(2131755047, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 1: {
                final V_2 scope = (V_2) a;
                final R.p_2 composer = (R.p_2) b;
                final int flags = ((Number) c).intValue();
                // The only branch here that labels its scope "$this$ActionRow" rather than
                // "$this$TextButton".
                e4.j_2.f(scope, "$this$ActionRow");
                if ((flags & 17) == 16 && composer.B()) {
                    composer.P();
                } else {
                    // The edit icon is built once and cached.
                    q0.e_2 icon = S3.G_2.e;
                    // Only a call that finds S3.G_2.e null builds the icon; later calls reuse it
                    // while the field stays set.
                    if (icon == null) {
                        q0.d_2 builder = new q0.d_2("Filled.Edit", false);
                        Q_2 fill = new Q_2(k0.v_2.b);
                        P0_2 path = new P0_2(3);
                        path.n(3.0f, 17.25f);
                        path.q(21.0f);
                        path.k(3.75f);
                        path.l(17.81f, 9.94f);
                        path.m(-3.75f, -3.75f);
                        path.l(3.0f, 17.25f);
                        path.f();
                        path.n(20.71f, 7.04f);
                        path.h(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
                        path.m(-2.34f, -2.34f);
                        path.h(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f);
                        path.m(-1.83f, 1.83f);
                        path.m(3.75f, 3.75f);
                        path.m(1.83f, -1.83f);
                        path.f();
                        q0.d_2.a(builder, path.k, fill);
                        icon = builder.b();
                        S3.G_2.e = icon;
                    }
                    // The color argument is field s of composer.k(O.D_2.a), read on every call
                    // rather than cached with the icon.
                    b0_2.a(icon, null, null, ((O.B_2) composer.k(O.D_2.a)).s, composer, 48, 4);
                }
                return unit;
            }
            case 2: {
                final V_2 scope = (V_2) a;
                final R.p_2 composer = (R.p_2) b;
                final int flags = ((Number) c).intValue();
                e4.j_2.f(scope, "$this$TextButton");
                if ((flags & 17) == 16 && composer.B()) {
                    composer.P();
                } else {
                    // Uses id 2131755041, the same as the RetryButton branch, so both branches
                    // pass identical arguments.
                    G2_2.b(P2.f_2.B(2131755041, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 3: {
                final V_2 scope = (V_2) a;
                final R.p_2 composer = (R.p_2) b;
                final int flags = ((Number) c).intValue();
                e4.j_2.f(scope, "$this$TextButton");
                if ((flags & 17) == 16 && composer.B()) {
                    composer.P();
                } else {
                    G2_2.b(P2.f_2.B(2131755036, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 4: {
                final V_2 scope = (V_2) a;
                final R.p_2 composer = (R.p_2) b;
                final int flags = ((Number) c).intValue();
                e4.j_2.f(scope, "$this$TextButton");
                if ((flags & 17) == 16 && composer.B()) {
                    composer.P();
                } else {
                    G2_2.b(P2.f_2.B(2131755041, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            // Reached by index 5, OpenSettingsButton, and by any index outside 0 to 4.
            default: {
                final V_2 scope = (V_2) a;
                final R.p_2 composer = (R.p_2) b;
                final int flags = ((Number) c).intValue();
                e4.j_2.f(scope, "$this$TextButton");
                if ((flags & 17) == 16 && composer.B()) {
                    composer.P();
                } else {
                    G2_2.b(P2.f_2.B(2131755405, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
        }
    }
}
