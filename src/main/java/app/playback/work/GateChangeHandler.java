/*
 * Applies a chosen hours and minutes pair: k writes a copy of the current TimerEditState carrying
 * both values back through mutableState.m, then sets dialogOpen to false.
 */
package app.playback.work;

import R.Y_2;

import r4.T_2;

public final class GateChangeHandler implements d4.e_2 {
    public final PlayerViewModel state;
    public final Y_2 dialogOpen;

    public GateChangeHandler(PlayerViewModel state, Y_2 dialogOpen) {
        this.state = state;
        this.dialogOpen = dialogOpen;
    }

    @Override
    public final Object k(Object a, Object b) {
        // A null argument throws NullPointerException on unboxing, before any state is written.
        int hours = (Integer) a;
        int minutes = (Integer) b;
        T_2 mutableState = state.mutableState;
        mutableState.m(null, TimerEditState.copy((TimerEditState) mutableState.getValue(), null, hours, minutes,
                null, false, null, null, null,
                0, 0, null, null, null, 16371));
        dialogOpen.setValue(Boolean.FALSE);
        return R3.o_2.a;
    }
}
