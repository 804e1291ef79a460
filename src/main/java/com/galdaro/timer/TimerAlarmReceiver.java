/*
 * Receiver for the timer-fire action: it checks the timer id, takes a partial wake lock when it
 * can, and launches a coroutine that receives the id, the pending broadcast result, the context,
 * this receiver and the wake lock. The injected TimerExecutor is set up through the Hilt base
 * class before any of this runs.
 */
package com.galdaro.timer;

import kotlin.ResultKt;

import kotlin.Result;

import kotlin.coroutines.EmptyCoroutineContext;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.timer.TimerAlarmCoroutineKt;
import app.timer.TimerExecutor;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

@AndroidEntryPoint(BroadcastReceiver.class)
public final class TimerAlarmReceiver extends Hilt_TimerAlarmReceiver {
    @Inject
    public TimerExecutor timerManager;
    /**
     * Double-checked with lock so injection through the base onReceive happens once per instance.
     */
    public volatile boolean injected = false;
    public final Object lock = new Object();

    public final void ensureInjected(Context context, Intent intent) {
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    super.onReceive(context, intent);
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
        // An absent extra yields -1, and any id of zero or below ends here; e.g. -1 or 0 is
        // ignored while 7 proceeds.
        long timerId = intent.getLongExtra("timer_id", -1L);
        if (timerId <= 0) {
            return;
        }
        // Partial wake lock held for at most 60 s; any failure leaves it null.
        try {
            Object systemService = context.getSystemService(Context.POWER_SERVICE);
            // Any result other than a PowerManager is handled like a missing service, giving no
            // wake lock.
            if (!(systemService instanceof PowerManager)) {
                systemService = null;
            }
            PowerManager powerManager = (PowerManager) systemService;
            if (powerManager == null) {
                resultOrFailure = null;
            } else {
                PowerManager.WakeLock newLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "galdaro:timer");
                resultOrFailure = newLock;
                // Without reference counting, one release frees the lock no matter how many times
                // it was acquired.
                newLock.setReferenceCounted(false);
                newLock.acquire(60000L);
            }
        } catch (Throwable th) {
            resultOrFailure = ResultKt.createFailure(th);
        }
        // A captured failure becomes null here, so the cast below sees only a WakeLock or null.
        if (resultOrFailure instanceof Result.Failure) {
            resultOrFailure = null;
        }
        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) resultOrFailure;
        // The text, built with the timer id, is only passed to a null check and goes no further in
        // this method.
        Intrinsics.checkNotNullParameter("定时到点：id=" + timerId + "，请求前台服务播放", "text");
        BroadcastReceiver.PendingResult pendingResult = goAsync();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> TimerAlarmCoroutineKt.TimerAlarmCoroutine(timerId, pendingResult, context, this, wakeLock, completion));
    }
}
