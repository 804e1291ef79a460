/*
 * Pointer-drag callback that adds each drag delta to a running offset. It then finds where the
 * dragged group now sits in the current list and derives a target index from the stored start
 * index plus the offset measured in slot heights. When the target differs from the current
 * position, it calls the onMove callback with both indices, so the list can reorder while the drag
 * continues.
 */
package app.group;

import R.Y_2;

import app.library.MusicGroup;

import java.util.Iterator;
import java.util.List;

/** Drag handler that moves the dragged group to the slot under the pointer. */
public final class DragChangeHandler implements d4.e_2 {
    public final float slotHeight;
    public final Y_2 dragOffset;
    public final Y_2 itemsState;
    public final MusicGroup draggedItem;
    public final Y_2 startIndex;
    public final Y_2 onMove;

    public DragChangeHandler(final float slotHeight, final Y_2 dragOffset, final Y_2 itemsState, final MusicGroup draggedItem, final Y_2 startIndex, final Y_2 onMove) {
        super();
        this.slotHeight = slotHeight;
        this.dragOffset = dragOffset;
        this.itemsState = itemsState;
        this.draggedItem = draggedItem;
        this.startIndex = startIndex;
        this.onMove = onMove;
    }

    @Override
    public final Object k(Object p1, Object p2) {
        final v0.q_2 change = (v0.q_2)p1;
        final long dragAmount = ((j0.c_2)p2).a;
        e4.j_2.f(change, "change");
        change.a();
        float spacing = Defaults.itemSpacing;
        final Y_2 dragOffset = this.dragOffset;
        final float current = ((Number)dragOffset.getValue()).floatValue();
        // The delta from j0.c_2.e is added to the stored value. dragOffset therefore holds the
        // total since it was last set elsewhere, not just the latest step.
        dragOffset.setValue(j0.c_2.e(dragAmount) + current);
        final List items = (List)this.itemsState.getValue();
        final Iterator iterator = items.iterator();
        // index of the dragged item, -1 when it is no longer in the list
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (((MusicGroup)iterator.next()).groupId == this.draggedItem.groupId) {
                break;
            }
            index++;
        }
        // When the group is no longer in the list, only the offset update above takes effect.
        if (index >= 0) {
            // The offset is re-read, so the new total is used. For example, a total of 120 with
            // slotHeight 48 gives 2.5 before S3.G_2.G. That result is added to startIndex, and the
            // sum goes to d1.a_2.m with 0 and S3.o_2.R(items).
            final int offset = S3.G_2.G(((Number)dragOffset.getValue()).floatValue() / this.slotHeight);
            final int index2 = d1.a_2.m(((Number)this.startIndex.getValue()).intValue() + offset, 0, S3.o_2.R(items));
            // onMove runs only when the derived index differs from the group's current index. The
            // two ints are boxed when passed to k.
            if (index2 != index) {
                ((d4.e_2)this.onMove.getValue()).k(index, index2);
            }
        }
        return R3.o_2.a;
    }
}
