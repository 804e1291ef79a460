/*
 * Adapts an InsetsListener to the platform OnApplyWindowInsetsListener. Each call wraps the raw
 * insets with h0_2.c, passes them to listener.apply and returns the result's b(). Below SDK 30 it
 * first dispatches the raw insets to the view's tagged listener, and it remembers the last insets
 * so that repeats skip the ViewCompatUpdater step.
 */
package app.insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

import app.insets.h0_2;

public final class WindowInsetsListenerWrapper implements View.OnApplyWindowInsetsListener {

    public final View view;
    public final InsetsListener listener;
    /**
     * Null until the first call; afterwards it is written on every call at SDK 30 and above, but
     * below 30 only when the insets differ.
     */
    public h0_2 lastInsets = null;

    public WindowInsetsListenerWrapper(final View view, final InsetsListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public WindowInsets onApplyWindowInsets(final View view, final WindowInsets insets) {
        final h0_2 windowInsetsCompat = h0_2.c(view, insets);
        final int sdk = Build.VERSION.SDK_INT;
        final InsetsListener listener = this.listener;

        if (sdk < 30) {
            // Also hand the insets to the listener kept in the view's tag; unchanged insets skip the update below.
            ViewCompatHelper.dispatchApplyWindowInsets(insets, this.view);
            if (windowInsetsCompat.equals(lastInsets)) {
                return listener.apply(view, windowInsetsCompat).b();
            }
        }
        lastInsets = windowInsetsCompat;
        h0_2 applied = listener.apply(view, windowInsetsCompat);
        if (sdk >= 30) {
            return applied.b();
        } else {
            final WeakHashMap tags = ViewCompatStore.tags;
            // Reached only below SDK 30 and only for insets that differ from lastInsets.
            ViewCompatUpdater.update(view);
            return applied.b();
        }
    }

}
