/*
 * Maps progress t to 1 + (t − 1)^5, so motion is fast at first and then slows; 0.5 gives 0.96875.
 */
package app.layout;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float input) {
        float shifted = input - 1.0f;
        return shifted * shifted * shifted * shifted * shifted + 1.0f;
    }
}
