/*
 * Stateless singleton of thin wrappers over the platform BackEvent: one builds an event from touch
 * coordinates, progress and swipe edge, and the others read each value back after checking the
 * event argument.
 */
package activity.compat;

import android.window.BackEvent;

import runtime.Intrinsics;

public final class BackEventFactory {
    public static final BackEventFactory INSTANCE = new BackEventFactory();

    /**
     * Arguments reach the BackEvent constructor unchanged and in the same order; no range checks
     * are made here.
     */
    public final BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float getProgress(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int getSwipeEdge(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float getTouchX(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float getTouchY(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
