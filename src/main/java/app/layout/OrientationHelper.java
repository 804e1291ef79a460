/*
 * Measures views and free space of a LinearLayoutManager along one axis. Orientation 0 uses left
 * and right edges, width and horizontal padding; any other value uses top and bottom edges, height
 * and vertical padding. The decorated edges extend a view's bounds outward by its
 * InsetMarginParams insets and margins, so each child must carry those layout params.
 */
package app.layout;

import android.view.View;
import android.view.ViewGroup;

import base.BaseHolder;

public final class OrientationHelper extends BaseHolder {
    /**
     * 0 selects the horizontal axis; every other value, not only 1, selects the vertical one.
     */
    public final int orientation;

    public OrientationHelper(LinearLayoutManager layoutManager, int orientation) {
        super(layoutManager);
        this.orientation = orientation;
    }

    @Override
    public final int getDecoratedStart(View view) {
        switch (orientation) {
            case 0: {
                ViewGroup.MarginLayoutParams layoutParams = (InsetMarginParams) view.getLayoutParams();
                ((LinearLayoutManager) target).getClass();
                return view.getLeft() - ((InsetMarginParams) view.getLayoutParams()).insets.left - layoutParams.leftMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (InsetMarginParams) view.getLayoutParams();
                ((LinearLayoutManager) target).getClass();
                return view.getTop() - ((InsetMarginParams) view.getLayoutParams()).insets.top - layoutParams.topMargin;
            }
        }
    }

    @Override
    public final int getEndAfterPadding() {
        switch (orientation) {
            case 0: {
                LinearLayoutManager lm = (LinearLayoutManager) this.target;
                return lm.width - lm.getPaddingRight();
            }
            default: {
                LinearLayoutManager lm = (LinearLayoutManager) this.target;
                return lm.height - lm.getPaddingBottom();
            }
        }
    }

    @Override
    public final int getStartAfterPadding() {
        switch (orientation) {
            case 0:
                return ((LinearLayoutManager) target).getPaddingLeft();
            default:
                return ((LinearLayoutManager) target).getPaddingTop();
        }
    }

    @Override
    public final int getTotalSpace() {
        switch (orientation) {
            case 0: {
                LinearLayoutManager lm = (LinearLayoutManager) this.target;
                return lm.width - lm.getPaddingLeft() - lm.getPaddingRight();
            }
            default: {
                LinearLayoutManager lm = (LinearLayoutManager) this.target;
                return lm.height - lm.getPaddingTop() - lm.getPaddingBottom();
            }
        }
    }

    @Override
    public final int getDecoratedEnd(View view) {
        switch (orientation) {
            case 0: {
                ViewGroup.MarginLayoutParams layoutParams = (InsetMarginParams) view.getLayoutParams();
                ((LinearLayoutManager) target).getClass();
                return view.getRight() + ((InsetMarginParams) view.getLayoutParams()).insets.right + layoutParams.rightMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (InsetMarginParams) view.getLayoutParams();
                ((LinearLayoutManager) target).getClass();
                return view.getBottom() + ((InsetMarginParams) view.getLayoutParams()).insets.bottom + layoutParams.bottomMargin;
            }
        }
    }
}
