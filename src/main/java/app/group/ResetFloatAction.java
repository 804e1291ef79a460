/*
 * Action that writes null into flagState and then 0.0f into offsetState, returning R3.o_2.a. Both
 * switch branches do exactly this, so variant never changes the outcome.
 */
package app.group;

import R.Y_2;

/** Clears the flag state and resets the offset to zero. */
public final class ResetFloatAction implements d4.a_2 {
    public final int variant;
    public final Y_2 flagState;
    public final Y_2 offsetState;

    public ResetFloatAction(final Y_2 flagState, final Y_2 offsetState, final int variant) {
        super();
        this.variant = variant;
        this.flagState = flagState;
        this.offsetState = offsetState;
    }

    @Override
    public final Object b() {
        final R3.o_2 unit = R3.o_2.a;
        final Y_2 offsetState = this.offsetState;
        final Y_2 flagState = this.flagState;
        switch (this.variant) {
            case 0: {
                float spacing = Defaults.itemSpacing;
                flagState.setValue(null);
                // The literal is boxed to Float, so a reader calling floatValue on it gets 0.0.
                offsetState.setValue(0.0f);
                return unit;
            }
            default: {
                float spacing = Defaults.itemSpacing;
                flagState.setValue(null);
                offsetState.setValue(0.0f);
                return unit;
            }
        }
    }
}
