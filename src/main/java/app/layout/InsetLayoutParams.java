/*
 * Adds nothing to InsetMarginParams: each constructor forwards its arguments unchanged, giving a
 * concrete type that OrientationHelper's InsetMarginParams casts accept.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class InsetLayoutParams extends InsetMarginParams {
    public InsetLayoutParams(int width, int height) {
        super(width, height);
    }

    public InsetLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public InsetLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public InsetLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
