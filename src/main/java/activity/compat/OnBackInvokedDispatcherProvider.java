/*
 * Singleton that returns the activity's platform OnBackInvokedDispatcher, checking both the
 * activity argument and the returned dispatcher with Intrinsics so a null on either side fails
 * here rather than at a later use.
 */
package activity.compat;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

import runtime.Intrinsics;

public final class OnBackInvokedDispatcherProvider {
    public static final OnBackInvokedDispatcherProvider INSTANCE = new OnBackInvokedDispatcherProvider();

    public final OnBackInvokedDispatcher getOnBackInvokedDispatcher(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        OnBackInvokedDispatcher onBackInvokedDispatcher = activity.getOnBackInvokedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackInvokedDispatcher, "activity.getOnBackInvokedDispatcher()");
        return onBackInvokedDispatcher;
    }
}
