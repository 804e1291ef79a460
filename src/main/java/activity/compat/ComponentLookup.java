/*
 * Function1 singletons for view-tree and configuration lookups, each returning null when nothing
 * matches.
 */
package activity.compat;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewParent;

import com.galdaro.R;

import functions.Function1;

import runtime.Intrinsics;
import runtime.Lambda;

// kind 0: night-mode check, 1: parent view, other: back-pressed owner stored in the view tag.
public final class ComponentLookup extends Lambda implements Function1 {
    /**
     * Shared instances; each has arity 1 and a kind that selects the branch in invoke.
     */
    public static final ComponentLookup NIGHT_MODE = new ComponentLookup(1, 0);
    public static final ComponentLookup PARENT_VIEW = new ComponentLookup(1, 1);
    public static final ComponentLookup TAGGED_OWNER = new ComponentLookup(1, 2);
    public final int kind;

    public ComponentLookup(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Resources resources = (Resources) obj;
                Intrinsics.checkNotNullParameter(resources, "resources");
                Configuration configuration = resources.getConfiguration();
                // Example: uiMode 33 masked with 48 gives 32, so the result is true; uiMode 17
                // gives 16, so false.
                return Boolean.valueOf((configuration.uiMode & 48) == 32);
            case 1:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                ViewParent viewParent = view.getParent();
                // A parent that is not a View, such as the root's ViewParent, yields null, so
                // repeated calls climb the tree and stop at its top.
                return (View) (!(viewParent instanceof View) ? null : viewParent);
            default:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "it");
                Object tagTag = view2.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
                // An absent tag, or one holding another type, yields null.
                return (OnBackPressedOwner) (!(tagTag instanceof OnBackPressedOwner) ? null : tagTag);
        }
    }
}
