/*
 * Contract for a v_2 that also supplies an OnBackPressedDispatcher.
 */
package activity.compat;

import androidx.lifecycle.v_2;

public interface OnBackPressedOwner extends v_2 {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
