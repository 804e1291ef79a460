/*
 * Executor that defers a task until the activity's decor view next draws. execute stores the
 * runnable and asks for a frame, onDraw runs it, and run unregisters this object as a draw
 * listener. Only one pending runnable is held at a time, and a 10-second deadline set at
 * construction limits how long the listener stays registered when nothing is queued.
 */
package activity.compat;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import component.ComponentActivity;

import runtime.Intrinsics;

import tasks.RunnableAdapter;

import java.util.concurrent.Executor;

public final class OnDrawExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public final ComponentActivity activity;
    /**
     * Uptime in milliseconds; e.g. construction at 5,000 ms gives 15,000, which onDraw compares
     * with SystemClock.uptimeMillis.
     */
    public final long deadline;
    public boolean invalidationPosted;
    public Runnable pendingRunnable;

    public OnDrawExecutor(ComponentActivity componentActivity) {
        this.activity = componentActivity;
        this.deadline = SystemClock.uptimeMillis() + 10000;
    }

    @Override
    public final void execute(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        // A second call before the next draw replaces the earlier runnable, which then never runs.
        this.pendingRunnable = runnable;
        View decorView = this.activity.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        if (!this.invalidationPosted) {
            decorView.postOnAnimation(new RunnableAdapter(14, this));
        } else if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            decorView.invalidate();
        } else {
            decorView.postInvalidate();
        }
    }

    @Override
    public final void onDraw() {
        Runnable value = this.pendingRunnable;
        if (value != null) {
            value.run();
            this.pendingRunnable = null;
            DrawState value2 = (DrawState) this.activity.p.getValue();
            boolean z;
            synchronized (value2.lock) {
                z = value2.pending;
            }
            if (z) {
                this.invalidationPosted = false;
                // Removal is posted rather than done inline because a draw listener cannot be
                // removed while onDraw is being dispatched.
                this.activity.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        // Stop listening once the deadline has passed without pending work.
        if (SystemClock.uptimeMillis() > this.deadline) {
            this.invalidationPosted = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
