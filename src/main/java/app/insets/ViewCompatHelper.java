/*
 * Static helpers around View that dispatch window insets and forward tint, elevation and
 * nested-scroll calls directly to the platform View methods. setInsetsListener installs a
 * WindowInsetsListenerWrapper as the view's OnApplyWindowInsetsListener. Below SDK 30 that wrapper
 * calls dispatchApplyWindowInsets, so a listener stored under the view's
 * on_apply_window_insets_listener_tag also sees every insets pass. That same tag is what
 * setInsetsListener restores when it is given null.
 */
package app.insets;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import app.insets.h0_2;

public abstract class ViewCompatHelper {

    public static void dispatchApplyWindowInsets(
        final WindowInsets windowInsets,
        final View v
    ) {
        // When the tag holds no listener this does nothing, and any insets the listener returns
        // are discarded.
        final View.OnApplyWindowInsetsListener listener = (View.OnApplyWindowInsetsListener) v.getTag(R.id.on_apply_window_insets_listener_tag);
        if (listener != null) {
            listener.onApplyWindowInsets(v, windowInsets);
        }
    }

    public static h0_2 applyInsetsWithRect(
        final View view,
        final h0_2 windowInsets,
        final Rect rect
    ) {
        final WindowInsets platformInsets = windowInsets.b();
        // computeSystemWindowInsets writes into rect the part of the insets this view consumes and
        // returns the rest, which h0_2.c wraps again for the caller.
        if (platformInsets != null) {
            return h0_2.c(view, view.computeSystemWindowInsets(platformInsets, rect));
        }
        // Without platform insets, rect is cleared so callers never read stale values, and the
        // input comes back unchanged.
        rect.setEmpty();
        return windowInsets;
    }

    public static ColorStateList getBackgroundTintList(final View view) {
        return view.getBackgroundTintList();
    }

    public static PorterDuff.Mode getBackgroundTintMode(final View view) {
        return view.getBackgroundTintMode();
    }

    public static void setBackgroundTintList(
        final View view,
        final ColorStateList tint
    ) {
        view.setBackgroundTintList(tint);
    }

    public static void setBackgroundTintMode(
        final View view,
        final PorterDuff.Mode mode
    ) {
        view.setBackgroundTintMode(mode);
    }

    public static void setElevation(
        final View view,
        final float elevation
    ) {
        view.setElevation(elevation);
    }

    public static void setInsetsListener(
        final View view,
        final InsetsListener listener
    ) {
        final int sdk = Build.VERSION.SDK_INT;
        // Below SDK 30 the listener is also kept under wrapped_window_insets_listener_tag; passing
        // null stores null there too.
        if (sdk < 30) {
            view.setTag(R.id.wrapped_window_insets_listener_tag, listener);
        }

        // Null puts back whatever listener sits in the on_apply tag, which may itself be null and
        // so leave the view with no listener.
        if (listener == null) {
            final View.OnApplyWindowInsetsListener originalListener = (View.OnApplyWindowInsetsListener) view
                .getTag(R.id.on_apply_window_insets_listener_tag);
            view.setOnApplyWindowInsetsListener(originalListener);
        } else {
            view.setOnApplyWindowInsetsListener(new WindowInsetsListenerWrapper(view, listener));
        }
    }

    public static void stopNestedScroll(final View view) {
        view.stopNestedScroll();
    }

}
