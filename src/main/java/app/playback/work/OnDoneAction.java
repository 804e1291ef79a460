package app.playback.work;

import androidx.lifecycle.O_2;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of two actions chosen by mode: 0 finishes or schedules the stop, any other value runs
 * the save branch.
 */
public final class OnDoneAction implements Function0 {
    public final int mode;
    public final TimerEditViewModel state;
    public final Function0 onDone;

    public OnDoneAction(TimerEditViewModel state, Function0 onDone, int mode) {
        this.mode = mode;
        this.state = state;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                TimerEditViewModel state = this.state;
                Function0 onDone = this.onDone;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onDone, "onDone");
                // A timer id of zero or below means there is nothing to schedule, so onDone runs
                // at once with no coroutine.
                if (state.timerId <= 0L) {
                    onDone.invoke();
                } else {
                    o4.x_2.q(O_2.j(state), null, null, new ScheduleStopCoroutine(state, onDone, null), 3);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                TimerEditViewModel state = this.state;
                Function0 onDone = this.onDone;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onDone, "onDone");
                // The state is read once here, so the coroutine saves this snapshot even if the
                // state changes afterwards.
                TimerEditState value = (TimerEditState)state.mutableState.getValue();
                // Only save when a name has been entered
                if (!m4.f_2.V(value.name)) {
                    o4.x_2.q(O_2.j(state), null, null, new SaveSettingsCoroutine(value, state, onDone, null), 3);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
