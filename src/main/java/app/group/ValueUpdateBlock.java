/*
 * Callback that stores the item's groupId in positionState, the fixed index in indexState and 0.0f
 * in scaleState, in that order, then returns R3.o_2.a.
 */
package app.group;

import R.Y_2;

import app.library.MusicGroup;

/** Stores the item's id and index and resets the offset. */
public final class ValueUpdateBlock implements d4.c_2 {
    public final MusicGroup item;
    public final int index;
    public final Y_2 positionState;
    public final Y_2 indexState;
    public final Y_2 scaleState;

    public ValueUpdateBlock(final MusicGroup item, final int index, final Y_2 positionState, final Y_2 indexState, final Y_2 scaleState) {
        super();
        this.item = item;
        this.index = index;
        this.positionState = positionState;
        this.indexState = indexState;
        this.scaleState = scaleState;
    }

    @Override
    public final Object c(Object p1) {
        final long it = ((j0.c_2)p1).a;
        final Long groupId = this.item.groupId;
        float spacing = Defaults.itemSpacing;
        this.positionState.setValue(groupId);
        // index is fixed at construction, so every call writes the same value. For example, a
        // block built with 3 always sets indexState to 3.
        final Integer index = this.index;
        this.indexState.setValue(index);
        // The offset is reset to 0.0f on each call, regardless of the argument passed in.
        final Float scale = 0.0f;
        this.scaleState.setValue(scale);
        return R3.o_2.a;
    }
}
