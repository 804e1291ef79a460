/*
 * Defines the four navigation entries and the function that hosts them. A static initializer
 * builds the library, groups, timers and settings NavItem objects in that order, taking icons from
 * static fields or building them from path commands and storing them there. NavHost creates a
 * navigation controller, fetches PlayerViewModel and mirrors its playbackState's active flag into
 * a state object. It also derives the current route from the back stack and hands these to
 * BottomBarContent and to kind 0 of ScreenContentLambda through B1_2.a. A further panel built with
 * SnackbarContent appears only while a saved flag and the active flag are both true.
 */
package app.sections;

import A.z_2;

import O.B1_2;

import R.P0_2;
import R.R0_2;
import R.S_2;
import R.Y_2;
import R.m0_2;

import R2.C_2;
import R2.M;
import R2.w_2;

import S2.r_2;

import S3.G_2;

import V2.P_2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.U_2;
import androidx.lifecycle.a0_2;

import java.util.Arrays;
import java.util.List;

import k0.Q_2;
import k0.v_2;

import q0.y_2;

import r4.T_2;

import app.playback.PlaybackState;

import media.ui.PlayerViewModel;

public abstract class SectionsNavHost {
    public static final float iconSize = 64;
    /**
     * Four NavItem values in the order library, groups, timers, settings, each route string paired
     * with a numeric label id, collected from an array by S3.o_2.S.
     */
    public static final List navItems;

    static {
        // Each icon is built once and cached in its static field.
        q0.e_2 libraryIcon = P2.f_2.c;
        // P2.f_2.c is a static field shared with any other code that reads it, so a vector stored
        // here is also what later readers get, and one stored first elsewhere skips this building.
        if (libraryIcon == null) {
            // The name string and false go to q0.d_2; the path commands below are added through
            // q0.d_2.a with a solid colour wrapping v_2.b.
            q0.d_2 builder = new q0.d_2("Filled.LibraryMusic", false);
            int fillType = y_2.a;
            long black = v_2.b;
            Q_2 solidColor = new Q_2(black);
            P0_2 pathBuilder = new P0_2(3);
            pathBuilder.n(20.0f, 2.0f);
            pathBuilder.l(8.0f, 2.0f);
            pathBuilder.h(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
            pathBuilder.r(12.0f);
            pathBuilder.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
            pathBuilder.k(12.0f);
            pathBuilder.h(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
            pathBuilder.l(22.0f, 4.0f);
            pathBuilder.h(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
            pathBuilder.f();
            pathBuilder.n(18.0f, 7.0f);
            pathBuilder.k(-3.0f);
            pathBuilder.r(5.5f);
            pathBuilder.h(0.0f, 1.38f, -1.12f, 2.5f, -2.5f, 2.5f);
            pathBuilder.o(10.0f, 13.88f, 10.0f, 12.5f);
            pathBuilder.p(1.12f, -2.5f, 2.5f, -2.5f);
            pathBuilder.h(0.57f, 0.0f, 1.08f, 0.19f, 1.5f, 0.51f);
            pathBuilder.l(14.0f, 5.0f);
            pathBuilder.k(4.0f);
            pathBuilder.r(2.0f);
            pathBuilder.f();
            pathBuilder.n(4.0f, 6.0f);
            pathBuilder.l(2.0f, 6.0f);
            pathBuilder.r(14.0f);
            pathBuilder.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
            pathBuilder.k(14.0f);
            pathBuilder.r(-2.0f);
            pathBuilder.l(4.0f, 20.0f);
            pathBuilder.l(4.0f, 6.0f);
            pathBuilder.f();
            q0.d_2.a(builder, pathBuilder.k, solidColor);
            libraryIcon = builder.b();
            P2.f_2.c = libraryIcon;
        }
        NavItem navItem = new NavItem("library", 2131755393, libraryIcon);
        // The groups icon is simply the return value of b_2.y(), with no null check or path
        // building here.
        q0.e_2 groupsIcon = android.support.v4.media.session.b_2.y();
        NavItem navItem2 = new NavItem("groups", 2131755392, groupsIcon);
        q0.e_2 imageVector;
        q0.e_2 imageVector3 = g3.a_2.j;
        // Unlike the library icon, the result goes through the separate local imageVector, so both
        // branches assign it before navItem3 is built.
        if (imageVector3 == null) {
            q0.d_2 builder2 = new q0.d_2("Filled.Alarm", false);
            int fillType2 = y_2.a;
            long black2 = v_2.b;
            Q_2 solidColor2 = new Q_2(black2);
            P0_2 pathBuilder2 = new P0_2(3);
            pathBuilder2.n(22.0f, 5.72f);
            pathBuilder2.m(-4.6f, -3.86f);
            pathBuilder2.m(-1.29f, 1.53f);
            pathBuilder2.m(4.6f, 3.86f);
            pathBuilder2.l(22.0f, 5.72f);
            pathBuilder2.f();
            pathBuilder2.n(7.88f, 3.39f);
            pathBuilder2.l(6.6f, 1.86f);
            pathBuilder2.l(2.0f, 5.71f);
            pathBuilder2.m(1.29f, 1.53f);
            pathBuilder2.m(4.59f, -3.85f);
            pathBuilder2.f();
            pathBuilder2.n(12.5f, 8.0f);
            pathBuilder2.l(11.0f, 8.0f);
            pathBuilder2.r(6.0f);
            pathBuilder2.m(4.75f, 2.85f);
            pathBuilder2.m(0.75f, -1.23f);
            pathBuilder2.m(-4.0f, -2.37f);
            pathBuilder2.l(12.5f, 8.0f);
            pathBuilder2.f();
            pathBuilder2.n(12.0f, 4.0f);
            pathBuilder2.h(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f);
            pathBuilder2.p(4.02f, 9.0f, 9.0f, 9.0f);
            pathBuilder2.h(4.97f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f);
            pathBuilder2.p(-4.03f, -9.0f, -9.0f, -9.0f);
            pathBuilder2.f();
            pathBuilder2.n(12.0f, 20.0f);
            pathBuilder2.h(-3.87f, 0.0f, -7.0f, -3.13f, -7.0f, -7.0f);
            pathBuilder2.p(3.13f, -7.0f, 7.0f, -7.0f);
            pathBuilder2.p(7.0f, 3.13f, 7.0f, 7.0f);
            pathBuilder2.p(-3.13f, 7.0f, -7.0f, 7.0f);
            pathBuilder2.f();
            q0.d_2.a(builder2, pathBuilder2.k, solidColor2);
            imageVector = builder2.b();
            g3.a_2.j = imageVector;
        } else {
            imageVector = imageVector3;
        }
        NavItem navItem3 = new NavItem("timers", 2131755395, imageVector);
        q0.e_2 imageVector4 = android.support.v4.media.session.b_2.d;
        // The settings icon follows the same pattern with b_2.d, and its NavItem is created inline
        // as the last array element.
        if (imageVector4 == null) {
            q0.d_2 builder3 = new q0.d_2("Filled.Settings", false);
            int fillType3 = y_2.a;
            long black3 = v_2.b;
            Q_2 solidColor3 = new Q_2(black3);
            P0_2 pathBuilder3 = new P0_2(3);
            pathBuilder3.n(19.14f, 12.94f);
            pathBuilder3.h(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
            pathBuilder3.h(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
            pathBuilder3.m(2.03f, -1.58f);
            pathBuilder3.h(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
            pathBuilder3.m(-1.92f, -3.32f);
            pathBuilder3.h(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
            pathBuilder3.m(-2.39f, 0.96f);
            pathBuilder3.h(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
            pathBuilder3.l(14.4f, 2.81f);
            pathBuilder3.h(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
            pathBuilder3.k(-3.84f);
            pathBuilder3.h(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
            pathBuilder3.l(9.25f, 5.35f);
            pathBuilder3.g(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f);
            pathBuilder3.l(5.24f, 5.33f);
            pathBuilder3.h(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
            pathBuilder3.l(2.74f, 8.87f);
            pathBuilder3.g(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f);
            pathBuilder3.m(2.03f, 1.58f);
            pathBuilder3.g(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f);
            pathBuilder3.p(0.02f, 0.64f, 0.07f, 0.94f);
            pathBuilder3.m(-2.03f, 1.58f);
            pathBuilder3.h(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
            pathBuilder3.m(1.92f, 3.32f);
            pathBuilder3.h(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
            pathBuilder3.m(2.39f, -0.96f);
            pathBuilder3.h(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
            pathBuilder3.m(0.36f, 2.54f);
            pathBuilder3.h(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
            pathBuilder3.k(3.84f);
            pathBuilder3.h(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
            pathBuilder3.m(0.36f, -2.54f);
            pathBuilder3.h(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
            pathBuilder3.m(2.39f, 0.96f);
            pathBuilder3.h(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
            pathBuilder3.m(1.92f, -3.32f);
            pathBuilder3.h(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
            pathBuilder3.l(19.14f, 12.94f);
            pathBuilder3.f();
            pathBuilder3.n(12.0f, 15.6f);
            pathBuilder3.h(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
            pathBuilder3.p(1.62f, -3.6f, 3.6f, -3.6f);
            pathBuilder3.p(3.6f, 1.62f, 3.6f, 3.6f);
            pathBuilder3.o(13.98f, 15.6f, 12.0f, 15.6f);
            pathBuilder3.f();
            q0.d_2.a(builder3, pathBuilder3.k, solidColor3);
            imageVector4 = builder3.b();
            android.support.v4.media.session.b_2.d = imageVector4;
        }
        navItems = S3.o_2.S(new NavItem[]{navItem, navItem2, navItem3, new NavItem("settings", 2131755394, imageVector4)});
    }

    /**
     * The full body runs when changed is nonzero or composer.B() returns false; otherwise
     * composer.P() is the only call before the final step, which runs in both cases.
     */
    public static final void NavHost(int changed, R.p_2 composer) {
        composer.W(-1814769139);
        if (changed != 0 || !composer.B()) {
            // navigators is empty, so inputs is an empty copy; a.a_2.Z receives it with a saver
            // pairing r_2.k with a z_2 that captures the context, and with a factory built from
            // the context.
            M[] navigators = new M[0];
            R0_2 localContext = AndroidCompositionLocals_androidKt.b;
            Context context = (Context) composer.k(localContext);
            Object[] inputs = Arrays.copyOf(navigators, 0);
            r_2 saveFunction = r_2.k;
            z_2 restoreFunction = new z_2(28, context);
            P_2 defaultSaver = a0.m_2.a;
            P_2 saver = new P_2(saveFunction, 4, restoreFunction);
            boolean contextChanged = composer.h(context);
            Object controllerFactory = composer.K();
            S_2 empty = R.l.a;
            // The A0.d_2 factory is replaced only when composer.h reports the context as changed
            // or the slot holds the sentinel R.l.a.
            if (contextChanged || controllerFactory == empty) {
                controllerFactory = new A0.d_2(28, context);
                composer.e0(controllerFactory);
            }
            C_2 navController = (C_2) a.a_2.Z(inputs, saver, (d4.a_2) controllerFactory, composer, 0, 4);
            composer.V(1890788296);
            a0_2 owner = H1.b_2.a(composer);
            // Without an owner the method throws IllegalStateException before any view model or UI
            // is created.
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            M3.f_2 viewModelFactory = G_2.p(owner, composer);
            composer.V(1729797275);
            // Extras come from the owner when it is an androidx.lifecycle.j_2, and fall back to
            // G1.a_2.b for any other owner.
            G1.b_2 extras = owner instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner).a() : G1.a_2.b;
            U_2 viewModel = g3.a_2.U(PlayerViewModel.class, owner, viewModelFactory, extras, composer);
            composer.p(false);
            composer.p(false);
            PlayerViewModel playerViewModel = (PlayerViewModel) viewModel;
            composer.U(1916931721);
            Object activeStateObject = composer.K();
            T_2 playbackState = playerViewModel.playbackState;
            // This state is created only when the slot holds the sentinel, with no change check,
            // so its starting value is isActive() of playbackState at the first run; CollectEffect
            // later receives both the flow and this same state object.
            if (activeStateObject == empty) {
                activeStateObject = R.d_2.L(((PlaybackState) playbackState.getValue()).isActive(), S_2.o);
                composer.e0(activeStateObject);
            }
            final Y_2 activeState = (Y_2) activeStateObject;
            composer.p(false);
            composer.U(1916934544);
            boolean flowChanged = composer.h(playbackState);
            Object collectEffect = composer.K();
            // CollectEffect is rebuilt when composer.h reports playbackState as changed, and
            // R.d_2.e receives it with playbackState as its last argument.
            if (flowChanged || collectEffect == empty) {
                collectEffect = new CollectEffect(playbackState, activeState, null);
                composer.e0(collectEffect);
            }
            d4.e_2 collectBlock = (d4.e_2) collectEffect;
            composer.p(false);
            R.d_2.e(composer, collectBlock, playbackState);
            R2.k_2 backStackEntry = (R2.k_2) R.d_2.v(navController.D, null, null, composer, 48, 2).getValue();
            w_2 destination;
            String route;
            // The route falls back to "library" when the back-stack value is null, its destination
            // k is null, or that destination's p is null; with no entry yet, BottomBarContent
            // receives "library".
            if (backStackEntry == null || (destination = backStackEntry.k) == null || (route = destination.p) == null) {
                route = "library";
            }
            Object[] noInputs = new Object[0];
            composer.U(1916941835);
            Object initializer = composer.K();
            // SavedFlagInitializer(0) is cached once and given to a.a_2.Z with no inputs, which
            // returns the Y_2 read as a Boolean in the panel condition below.
            if (initializer == empty) {
                initializer = new SavedFlagInitializer(0);
                composer.e0(initializer);
            }
            d4.a_2 initialValue = (d4.a_2) initializer;
            composer.p(false);
            final Y_2 sheetVisible = (Y_2) a.a_2.Z(noInputs, null, initialValue, composer, 3072, 6);
            // The context is read from the same composition local a second time, and
            // CollectEffectMutableState is rebuilt only when this context is reported changed.
            final Context context2 = (Context) composer.k(localContext);
            // active is the current Boolean of activeState; it is passed to R.d_2.e as the last
            // argument where the earlier call passed the flow.
            final Boolean active = (Boolean) activeState.getValue();
            composer.U(1916950989);
            boolean context2Changed = composer.h(context2);
            Object activeEffect = composer.K();
            if (context2Changed || activeEffect == empty) {
                activeEffect = new CollectEffectMutableState(activeState, context2, null);
                composer.e0(activeEffect);
            }
            d4.e_2 activeBlock = (d4.e_2) activeEffect;
            composer.p(false);
            R.d_2.e(composer, activeBlock, active);
            // BottomBarContent receives the view model, the panel flag, the derived route and the
            // controller; ScreenContentLambda kind 0 receives the controller and builds its graph
            // content itself.
            B1_2.a(null, null, Z.g_2.b(-484312472, new BottomBarContent(playerViewModel, sheetVisible, route, navController), composer), null, null, 0, 0L, 0L, null,
                    Z.g_2.b(725845982, new ScreenContentLambda(0, navController), composer), composer, 805306752);
            // Example: with sheetVisible true but activeState false, nothing below runs, and the
            // flag keeps its true value, since this method does not change it.
            if ((Boolean) sheetVisible.getValue() && (Boolean) activeState.getValue()) {
                composer.U(1917085416);
                // Unlike the other caches, this test uses composer.f rather than composer.h on
                // sheetVisible before reusing the DismissAction.
                boolean sheetChanged = composer.f(sheetVisible);
                Object dismiss = composer.K();
                if (sheetChanged || dismiss == empty) {
                    dismiss = new DismissAction(sheetVisible, 0);
                    composer.e0(dismiss);
                }
                d4.a_2 onDismiss = (d4.a_2) dismiss;
                composer.p(false);
                // DismissAction and SnackbarContent both hold sheetVisible, and SnackbarContent
                // also gets the view model and the index 1.
                O.P0_2.a(onDismiss, null, O.P0_2.f(6, 2, composer, true), 0.0f, null, 0L, 0L, 0.0f, 0L, null, null, null,
                        Z.g_2.b(727770645, new SnackbarContent(playerViewModel, 1, sheetVisible), composer), composer, 0, 384);
            }
        } else {
            composer.P();
        }
        // When composer.t() returns a scope, its d field is set to a NavHostUpdate holding the
        // same changed value.
        m0_2 recomposeScope = composer.t();
        if (recomposeScope != null) {
            recomposeScope.d = new NavHostUpdate(changed, 0);
        }
    }
}
