/*
 * Immutable value holding two floats, fraction and progress, that is compared, hashed and printed
 * by value.
 */
package app.ui.sections;

public final class ScrollMetrics {
    public final float fraction;
    public final float progress;

    public ScrollMetrics(float fraction, float progress) {
    this.fraction = fraction;
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScrollMetrics)) return false;
        ScrollMetrics that = (ScrollMetrics) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode, so equal objects always hash alike.
        if (Float.compare(this.fraction, that.fraction) != 0) return false;
        return Float.compare(this.progress, that.progress) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.fraction);
        return result * 31 + Float.hashCode(this.progress);
    }

    @Override
    public final String toString() {return "ScrollMetrics(fraction=" + fraction + ", progress=" + progress + ")";}
}
