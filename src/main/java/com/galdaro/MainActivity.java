/*
 * Main screen activity. onCreate runs the base onCreate and the holder setup first, then styles
 * the system bars by API level, launches OnCreateEffect and installs the view built from
 * MainContent. A component manager is created lazily, once per instance, and backs d(). i() builds
 * the view-model factory from an entry point. onStart and onStop publish this screen's visibility
 * in ForegroundState.activityVisible.
 */
package com.galdaro;

import C0.G0_2;
import C0.x0_2;

import M3.f_2;

import N3.d_2;

import P3.b_2;

import V2.P_2;
import V2.l;

import Z2.a_2;
import Z2.e_2;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.lifecycle.O_2;
import androidx.lifecycle.W_2;

import app.di.ActivityContextListener;
import app.di.AppActivityComponent;
import app.di.MainContent;
import app.di.OnCreateEffect;
import app.di.OnStartEffect;

import app.settings2.SettingsRepository;

import app.state.ForegroundState;

import app.timer.TimerExecutor;

import d.D_2;
import activity.compat.E_2;
import activity.compat.k_2;
import activity.compat.m_2;
import activity.compat.n_2;
import activity.compat.p_2;

import d4.c_2;

import e4.v_2;

import java.util.Objects;

import k.g_2;

import o4.x_2;

/**
 * 播放器主界面：开启 edge-to-edge，完成依赖注入，并用 Compose 绘制界面。
 */
public final class MainActivity extends g_2 implements b_2 {

    /**
     * Filled only when the Application implements b_2, so it can stay null; onDestroy checks for
     * that.
     */
    public G0_2 savedStateHandleHolder;
    /**
     * volatile so the unlocked first read in componentManager sees a fully built instance created
     * on another thread.
     */
    public volatile N3.b_2 activityComponentManager;
    public SettingsRepository settingsRepository;
    public TimerExecutor timerExecutor;
    /**
     * Private monitor for the lazy creation, so it does not lock on the activity itself.
     */
    public final Object componentManagerLock;
    public boolean injected;

    /**
     * Registers an entry under "androidx:appcompat" and two ActivityContextListener callbacks
     * (arguments 1 and 0) at construction, before any lifecycle method runs.
     */
    public MainActivity() {
        ((e_2) m.m).f("androidx:appcompat", new a_2(this));
        k(new ActivityContextListener(this, 1));
        componentManagerLock = new Object();
        injected = false;
        k(new ActivityContextListener(this, 0));
    }

    @Override
    public final Object d() {
        return componentManager().d();
    }

    @Override
    public final W_2 i() {
        // Combines the default factory held in z, the keys from the entry point's a(), and a P_2
        // built from its singleton and retained components. requireNonNull makes a missing default
        // factory fail here with NullPointerException.
        W_2 delegateFactory = (W_2) z.getValue();
        AppActivityComponent entryPoint = (AppActivityComponent) (M3.a_2) a.a_2.F(this, M3.a_2.class);
        Q3.b_2 viewModelKeys = entryPoint.a();
        P_2 componentBuilder = new P_2(entryPoint.singletonComponent, 8, entryPoint.retainedComponent);
        return new f_2(viewModelKeys, Objects.requireNonNull(delegateFactory), componentBuilder);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Calls super.onCreate itself, so this method does not call it again; it comes first so
        // the base onCreate runs before the window and content are set up below.
        initSavedStateHandleHolder(bundle);

        // edge-to-edge：状态栏透明，导航栏使用默认遮罩色。
        c_2 isDarkMode = D_2.l;
        E_2 statusBarStyle = new E_2(0, 0, isDarkMode);
        E_2 navigationBarStyle = new E_2(m_2.a, m_2.b, isDarkMode);
        View decorView = getWindow().getDecorView();
        Resources resources = decorView.getResources();
        boolean statusBarDark = (Boolean) isDarkMode.c(resources);
        Resources navigationResources = decorView.getResources();
        boolean navigationBarDark = (Boolean) isDarkMode.c(navigationResources);
        int sdkInt = Build.VERSION.SDK_INT;
        n_2 edgeToEdge;
        // Newest first: 30 and up, then 29, then 28, then the base n_2 for older releases. For
        // example, SDK_INT 29 fails the first test and gets p_2. b applies both styles and flags,
        // then a is called on the window.
        if (sdkInt >= 30) {
            edgeToEdge = new d.q_2();
        } else if (sdkInt >= 29) {
            edgeToEdge = new p_2();
        } else if (sdkInt >= 28) {
            edgeToEdge = new d.o_2();
        } else {
            edgeToEdge = new n_2();
        }
        Window window = getWindow();
        edgeToEdge.b(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark);
        Window window1 = getWindow();
        edgeToEdge.a(window1);

        // Mask 3 marks the two null arguments as omitted, so their defaults apply.
        x_2.q(O_2.h(this), null, null, new OnCreateEffect(this, null), 3);

        // 用 Compose 接管内容视图：已有 Compose 视图时复用，否则新建并挂上各 ViewTree owner。
        MainContent content = new MainContent(0, this);
        Z.b_2 composable = new Z.b_2(1682580129, content, true);
        // Checking the first child of android.R.id.content lets a repeated call reuse the existing
        // view instead of adding a second one.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        x0_2 existingView;
        if (childAt instanceof x0_2) {
            existingView = (x0_2) childAt;
        } else {
            existingView = null;
        }
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(composable);
        } else {
            x0_2 composeView = new x0_2(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(composable);
            View rootView = getWindow().getDecorView();
            // Each owner is attached to the decor view only when none is set, so owners already
            // present are kept.
            if (O_2.f(rootView) == null) {
                O_2.k(rootView, this);
            }
            if (O_2.g(rootView) == null) {
                O_2.l(rootView, this);
            }
            if (P2.f_2.n(rootView) == null) {
                P2.f_2.x(rootView, this);
            }
            setContentView(composeView, e.c_2.a);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        G0_2 holder = savedStateHandleHolder;
        if (holder != null) {
            // Clears the j that initSavedStateHandleHolder filled, so the holder no longer refers
            // to the value stored for this instance.
            holder.j = null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ForegroundState.activityVisible = true;
        x_2.q(O_2.h(this), null, null, new OnStartEffect(this, null), 3);
    }

    @Override
    public final void onStop() {
        // Cleared before super.onStop, the reverse of onStart's order, so the flag is already
        // false while the base stop runs.
        ForegroundState.activityVisible = false;
        super.onStop();
    }

    public final N3.b_2 componentManager() {
        // 双重检查加锁，只创建一次组件管理器。
        if (activityComponentManager == null) {
            Object lock;
            lock = componentManagerLock;
            synchronized (lock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new N3.b_2(this);
                }
            }
        }
        return activityComponentManager;
    }

    public final void initSavedStateHandleHolder(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof b_2) {
            N3.b_2 retainedManager = (N3.b_2) componentManager().m;
            k_2 owner = retainedManager.l;
            k_2 retainedOwner = (k_2) retainedManager.m;
            G0_2 holder = ((d_2) new l(owner, new M3.c_2(1, retainedOwner)).x(v_2.a(d_2.class))).c;
            savedStateHandleHolder = holder;
            // Filled only when still null, so a holder that already has a j keeps it.
            if (holder.j == null) {
                holder.j = a();
            }
        }
    }
}
