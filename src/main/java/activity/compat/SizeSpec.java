/*
 * Immutable width and height pair, both fixed by the constructor.
 */
package activity.compat;

import functions.Function1;

public final class SizeSpec {
    public final int height;
    public final int width;

    public SizeSpec(int width, int height, Function1 creator) {
        this.width = width;
        this.height = height;
    }
}
