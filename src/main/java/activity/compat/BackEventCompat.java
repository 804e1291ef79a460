/*
 * Immutable snapshot of a platform BackEvent, read once through BackEventFactory in the
 * constructor, with a readable toString.
 */
package activity.compat;

import common.AppendUtil;

import android.window.BackEvent;

import runtime.Intrinsics;

public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    public BackEventCompat(BackEvent backEvent) {
        // The event is checked with Intrinsics before any factory call reads from it.
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        BackEventFactory backEventFactory = BackEventFactory.INSTANCE;
        float f = backEventFactory.getTouchX(backEvent);
        float touchY = backEventFactory.getTouchY(backEvent);
        float progress = backEventFactory.getProgress(backEvent);
        int swipeEdge = backEventFactory.getSwipeEdge(backEvent);
        this.touchX = f;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        // Output has the form BackEventCompat{touchX=…, touchY=…, progress=…, swipeEdge=…}, with
        // floats printed by StringBuilder, e.g. touchX=12.5, and AppendUtil adding the edge and
        // the closing brace.
        StringBuilder sb = new StringBuilder("BackEventCompat{touchX=");
        sb.append(this.touchX);
        sb.append(", touchY=");
        sb.append(this.touchY);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", swipeEdge=");
        return AppendUtil.appendIntAndChar(sb, this.swipeEdge, '}');
    }
}
