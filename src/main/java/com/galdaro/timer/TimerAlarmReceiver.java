package com.galdaro.timer;

import util.CursorUtil;

import result.ResultFailure;

import collections.CoroutineHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.media.session.b_2;

import app.di.AppComponent;

import app.timer.TimerAlarmCoroutine;
import timer.TimerEntryPoint;
import app.timer.TimerExecutor;

import runtime.Intrinsics;

import coroutine.CoroutineScopes;
import coroutine.Dispatchers;

/**
 * Handles only the FIRE_TIMER action for a positive timer id, then continues the work in a
 * coroutine.
 */
public final class TimerAlarmReceiver extends BroadcastReceiver {
    public TimerExecutor timerManager;
    public volatile boolean injected = false;
    public final Object lock = new Object();

    public final void ensureInjected(Context context, Intent intent) {
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    this.timerManager = (TimerExecutor) ((AppComponent) (TimerEntryPoint) b_2.t(context)).timerExecutorProvider.get();
                    this.injected = true;
                }
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object resultOrFailure;
        ensureInjected(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (!Intrinsics.areEqual(intent.getAction(), "com.galdaro.action.FIRE_TIMER")) {
            return;
        }
        // A missing extra reads as -1; any id of zero or below is ignored.
        long longExtra = intent.getLongExtra("timer_id", -1L);
        if (longExtra <= 0) {
            return;
        }
        // Partial wake lock held for at most 60 s; any failure leaves it null.
        try {
            Object systemService = context.getSystemService("power");
            // A service of any other type is treated as no power manager.
            if (!(systemService instanceof PowerManager)) {
                systemService = null;
            }
            PowerManager powerManager = (PowerManager) systemService;
            if (powerManager == null) {
                resultOrFailure = null;
            } else {
                PowerManager.WakeLock newLock = powerManager.newWakeLock(1, "galdaro:timer");
                resultOrFailure = newLock;
                // Not reference counted, so a single release frees it however many times it was
                // acquired; the timeout on acquire releases it on its own after 60 000 ms.
                newLock.setReferenceCounted(false);
                newLock.acquire(60000L);
            }
        } catch (Throwable th) {
            resultOrFailure = CursorUtil.createFailure(th);
        }
        // A failure becomes null, so the coroutine receives either a held lock or null.
        if (resultOrFailure instanceof ResultFailure) {
            resultOrFailure = null;
        }
        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) resultOrFailure;
        Intrinsics.checkNotNullParameter("定时到点：id=" + longExtra + "，请求前台服务播放", "text");
        // The pending result and wake lock travel together into the coroutine.
        BroadcastReceiver.PendingResult pendingResultGoAsync = goAsync();
        CoroutineScopes.launch(CoroutineScopes.createScope(CoroutineHelper.plus(CoroutineScopes.createSupervisorJob(), Dispatchers.a)), null, null, new TimerAlarmCoroutine(longExtra, pendingResultGoAsync, context, this, wakeLock, null), 3);
    }
}
