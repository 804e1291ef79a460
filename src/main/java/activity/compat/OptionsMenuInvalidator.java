/*
 * Runnable bound to a ComponentActivity whose kind picks the job: 0 invalidates the options menu,
 * and any other value runs the activity's pending fragment transactions through FragmentUtils.
 */
package activity.compat;

import component.ComponentActivity;

import runtime.Intrinsics;

public final class OptionsMenuInvalidator implements Runnable {
    public final ComponentActivity activity;
    public final int kind;

    public OptionsMenuInvalidator(ComponentActivity componentActivity, int i) {
        this.kind = i;
        this.activity = componentActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ComponentActivity componentActivity = this.activity;
                componentActivity.invalidateOptionsMenu();
                break;
            default:
                ComponentActivity componentActivity2 = this.activity;
                // Known framework failures after state saving or teardown are ignored.
                try {
                    FragmentUtils.executePendingTransactions(componentActivity2);
                } catch (IllegalStateException e) {
                    // Matching is by exact message text; any other message, including a null one,
                    // rethrows the exception unchanged.
                    if (!Intrinsics.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e2) {
                    // Same rule for NullPointerException: only this exact message is swallowed, so
                    // a different null dereference still surfaces.
                    if (!Intrinsics.areEqual(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e2;
                    }
                }
                break;
        }
    }
}
