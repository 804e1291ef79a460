/*
 * Writes one field of TimerEditViewModel.mutableState from a UI callback. Mode 0 replaces the name
 * with the given string, and any other mode replaces enabled with the given boolean. Each call
 * builds a new TimerEditState with copy from the current value and stores it back with m.
 */
package app.playback.work;

import kotlin.jvm.functions.Function1;

public final class StateFieldUpdater implements Function1 {
    public final int mode;
    public final TimerEditViewModel state;

    public StateFieldUpdater(TimerEditViewModel state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (mode) {
            case 0: {
                String it = (String)p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                final var stateFlow = state.mutableState;
                stateFlow.m(null, TimerEditState.copy((TimerEditState)stateFlow.getValue(), it, 0, 0, null, false, null, null, null, 0, 0, null, null, null, 16381));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // A null argument throws here during unboxing, while mode 0 rejects null earlier
                // through checkNotNullParameter.
                boolean enabled = (Boolean)p1;
                final var stateFlow = state.mutableState;
                stateFlow.m(null, TimerEditState.copy((TimerEditState)stateFlow.getValue(), null, 0, 0, null, enabled, null, null, null, 0, 0, null, null, null, 16351));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
