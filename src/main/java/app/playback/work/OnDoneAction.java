/*
 * Runs the editor's finishing actions for a TimerEditViewModel. Mode 0 stops the current timer,
 * and any other mode saves the edited state. Both normally hand onDone to a coroutine launched in
 * the view model's scope, and invoke returns kotlin.Unit without waiting for that work. In mode 0,
 * when there is no timer, onDone is called directly instead.
 */
package app.playback.work;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function0;

public final class OnDoneAction implements Function0 {
    public final int mode;
    public final TimerEditViewModel viewModel;
    public final Function0 onDone;

    public OnDoneAction(TimerEditViewModel viewModel, Function0 onDone, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onDone, "onDone");
                // A timerId of 0 or below is treated as no timer, so onDone runs at once and no
                // coroutine is started.
                if (viewModel.timerId <= 0L) {
                    onDone.invoke();
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> StopTimerCoroutineKt.stopTimerCoroutine(viewModel, onDone, continuation));
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onDone, "onDone");
                // The state is read once here, and that snapshot is what the save coroutine
                // receives even if the state changes before the coroutine runs. With a blank name
                // nothing is launched and onDone is not called.
                TimerEditState value = viewModel.mutableState.getValue();
                // Only save when a name has been entered
                if (!kotlin.text.StringsKt.isBlank(value.name)) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SaveTimerCoroutineKt.saveTimerCoroutine(value, viewModel, onDone, continuation));
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
