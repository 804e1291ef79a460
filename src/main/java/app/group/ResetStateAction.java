/*
 * Action that writes null into the single state it holds and returns R3.o_2.a.
 */
package app.group;

import R.Y_2;

/** Clears the held state. */
public final class ResetStateAction implements d4.a_2 {
    public final Y_2 state;

    public ResetStateAction(final Y_2 state) {
        super();
        this.state = state;
    }

    @Override
    public final Object b() {
        float spacing = Defaults.itemSpacing;
        this.state.setValue(null);
        return R3.o_2.a;
    }
}
