/*
 * Provides four one-argument callbacks chosen by index. Index 0 writes a group id into the
 * TimerEditState in state.mutableState and sets dialogOpen to false. Index 1 hands a list of ids
 * to state.setTrackIds, and indices 2 and 3 change hours or minutes through state.setDuration.
 */
package app.playback.work;

import java.util.List;

import app.library.SourceType;

import R.Y_2;

import r4.T_2;

public final class GatesCallbacks implements d4.c_2 {
    public final int index;
    public final PlayerViewModel state;
    public final Y_2 dialogOpen;

    public GatesCallbacks(PlayerViewModel state, Y_2 dialogOpen, int index) {
        this.index = index;
        this.state = state;
        this.dialogOpen = dialogOpen;
    }

    @Override
    public final Object c(Object a) {
        final R3.o_2 unit = R3.o_2.a;
        switch (index) {
            case 0: {
                Long id = (Long) a;
                // getClass throws NullPointerException for a null id before any state is written.
                id.getClass();
                T_2 mutableState = state.mutableState;
                mutableState.m(null, TimerEditState.copy((TimerEditState) mutableState.getValue(), null, 0, 0,
                        null, false, SourceType.GROUP,
                        id, null, 0, 0, null, null, null, 16191));
                dialogOpen.setValue(Boolean.FALSE);
                return unit;
            }
            case 1: {
                List ids = (List) a;
                e4.j_2.f(ids, "it");
                state.setTrackIds(ids);
                TimerScreenKt.setFlagValue(dialogOpen, false);
                return unit;
            }
            case 2: {
                int hours = (Integer) a;
                List options = TimerScreenKt.repeatOptions;
                // Here dialogOpen's value is read as a TimerEditState, unlike index 0, which
                // stores a Boolean in it; the other half of the duration comes from that value.
                state.setDuration(hours, ((TimerEditState) dialogOpen.getValue()).minutes);
                return unit;
            }
            default: {
                int minutes = (Integer) a;
                List options = TimerScreenKt.repeatOptions;
                state.setDuration(((TimerEditState) dialogOpen.getValue()).hours, minutes);
                return unit;
            }
        }
    }
}
