/*
 * Action that writes null into pendingState and then stores the held MusicGroup in selectedItem.
 * It returns R3.o_2.a.
 */
package app.group;

import R.Y_2;

import app.library.MusicGroup;

/** Clears the pending state and selects the item. */
public final class ClearItemAction implements d4.a_2 {
    /**
     * variant only picks a branch in b. Both branches do the same two writes, so any value,
     * including negatives, gives the same result.
     */
    public final int variant;
    public final MusicGroup item;
    public final Y_2 pendingState;
    public final Y_2 selectedItem;

    public ClearItemAction(final MusicGroup item, final Y_2 pendingState, final Y_2 selectedItem, final int variant) {
        super();
        this.variant = variant;
        this.item = item;
        this.pendingState = pendingState;
        this.selectedItem = selectedItem;
    }

    @Override
    public final Object b() {
        final R3.o_2 unit = R3.o_2.a;
        final MusicGroup item = this.item;
        final Y_2 selectedItem = this.selectedItem;
        final Y_2 pendingState = this.pendingState;
        switch (this.variant) {
            case 0: {
                float spacing = Defaults.itemSpacing;
                // pendingState is cleared before item is stored. Keep this order if other code
                // reads pendingState when it sees a new selectedItem.
                pendingState.setValue(null);
                selectedItem.setValue(item);
                return unit;
            }
            default: {
                float spacing = Defaults.itemSpacing;
                pendingState.setValue(null);
                selectedItem.setValue(item);
                return unit;
            }
        }
    }
}
