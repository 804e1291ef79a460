/*
 * Broadcast receiver that, after boot or after the app package is replaced, launches a coroutine
 * given this receiver, with its injected AlarmScheduler, and the pending broadcast result. Other
 * actions, or a missing action, are ignored.
 */
package com.galdaro.timer;

import kotlin.coroutines.EmptyCoroutineContext;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.timer.AlarmScheduler;
import app.timer.BootReceiverCoroutineKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

@AndroidEntryPoint(BroadcastReceiver.class)
public final class BootReceiver extends Hilt_BootReceiver {
    @Inject
    public AlarmScheduler scheduler;
    /**
     * Together with lock, makes the Hilt base onReceive, which performs injection, run only once
     * per receiver instance even if broadcasts overlap.
     */
    public volatile boolean injected = false;
    public final Object lock = new Object();

    public final void ensureInjected(Context context, Intent intent) {
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    super.onReceive(context, intent);
                    injected = true;
                }
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ensureInjected(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (!action.equals(Intent.ACTION_BOOT_COMPLETED) && !action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            return;
        }
        // goAsync keeps the broadcast open after onReceive returns; its pendingResult goes to the
        // coroutine, which runs in a new supervisor scope on the Default dispatcher.
        BroadcastReceiver.PendingResult pendingResult = goAsync();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> BootReceiverCoroutineKt.BootReceiverCoroutine(this, pendingResult, completion));
    }
}
