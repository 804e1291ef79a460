package com.galdaro.timer;

import collections.CoroutineHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import android.support.v4.media.session.b_2;

import app.di.AppComponent;

import app.timer.AlarmScheduler;
import timer.BootEntryPoint;
import app.timer.BootReceiverCoroutine;

import runtime.Intrinsics;

import coroutine.CoroutineScopes;
import coroutine.Dispatchers;

/**
 * Responds only to BOOT_COMPLETED and MY_PACKAGE_REPLACED; other actions and a null action return
 * at once.
 */
public final class BootReceiver extends BroadcastReceiver {
    public AlarmScheduler repository;
    public volatile boolean injected = false;
    public final Object lock = new Object();

    public final void ensureInjected(Context context, Intent intent) {
        // Double-checked so the scheduler is fetched once per receiver instance.
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    this.repository = (AlarmScheduler) ((AppComponent) (BootEntryPoint) b_2.t(context)).alarmSchedulerProvider.get();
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
        // The hash only preselects a branch; equals confirms the exact action, so a hash collision
        // cannot pass.
        int hashCode = action.hashCode();
        if (hashCode == 798292259) {
            if (!action.equals("android.intent.action.BOOT_COMPLETED")) {
                return;
            }
        } else if (hashCode != 1737074039 || !action.equals("android.intent.action.MY_PACKAGE_REPLACED")) {
            return;
        }
        // goAsync keeps the broadcast alive after onReceive returns; the pending result is handed
        // to the coroutine.
        BroadcastReceiver.PendingResult pendingResultGoAsync = goAsync();
        CoroutineScopes.launch(CoroutineScopes.createScope(CoroutineHelper.plus(CoroutineScopes.createSupervisorJob(), Dispatchers.a)), null, null, new BootReceiverCoroutine(this, pendingResultGoAsync, null), 3);
    }
}
