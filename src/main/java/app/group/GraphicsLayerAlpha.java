/*
 * Callback that passes the alpha fixed at construction to o on the object it receives, after
 * calling e4.j_2.f on that object.
 */
package app.group;

import k0.M;

/** Applies the stored value to the graphics layer. */
public final class GraphicsLayerAlpha implements d4.c_2 {
    public final float alpha;

    public GraphicsLayerAlpha(final float alpha) {
        super();
        this.alpha = alpha;
    }

    @Override
    public final Object c(Object p1) {
        final M graphicsLayer = (M)p1;
        e4.j_2.f(graphicsLayer, "$this$graphicsLayer");
        graphicsLayer.o(this.alpha);
        return R3.o_2.a;
    }
}
