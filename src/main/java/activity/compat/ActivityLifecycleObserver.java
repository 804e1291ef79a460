/*
 * Lifecycle observer that reacts to events of one ComponentActivity, with kind choosing the
 * reaction. Kind 0 cancels pending input events on the decor view when the activity stops. Any
 * other kind, on destroy, nulls contextAwareHelper.b, clears the ViewModel store unless the
 * activity is changing configuration, and detaches the activity's OnDrawExecutor from the decor
 * view.
 */
package activity.compat;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.n_2;
import androidx.lifecycle.t_2;
import androidx.lifecycle.v_2;

import component.ComponentActivity;

public final class ActivityLifecycleObserver implements t_2 {
    public final ComponentActivity activity;
    public final int kind;

    public ActivityLifecycleObserver(ComponentActivity componentActivity, int i) {
        this.kind = i;
        this.activity = componentActivity;
    }

    @Override
    public final void b(v_2 source, n_2 event) {
        switch (this.kind) {
            case 0:
                Activity activity = this.activity;
                if (event == n_2.ON_STOP) {
                    Window window = activity.getWindow();
                    // peekDecorView returns null instead of creating a decor view, so a window
                    // that never built one is left untouched.
                    View viewPeekDecorView = window == null ? null : window.peekDecorView();
                    if (viewPeekDecorView != null) {
                        viewPeekDecorView.cancelPendingInputEvents();
                    }
                }
                break;
            default:
                ComponentActivity componentActivity = this.activity;
                if (event == n_2.ON_DESTROY) {
                    componentActivity.contextAwareHelper.b = null;
                    // During a configuration change the activity is recreated, so its ViewModels
                    // are kept for the new instance.
                    if (!componentActivity.isChangingConfigurations()) {
                        componentActivity.getViewModelStore().clear();
                    }
                    OnDrawExecutor onDrawExecutor = componentActivity.o_3;
                    // Both the posted callback and the draw listener are removed, so neither can
                    // run against the destroyed window.
                    onDrawExecutor.activity.getWindow().getDecorView().removeCallbacks(onDrawExecutor);
                    onDrawExecutor.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(onDrawExecutor);
                }
                break;
        }
    }
}
