/*
 * Turns a boolean toggle into a coroutine launch. invoke unboxes its argument as the new enabled
 * flag and starts setRuleEnabledCoroutine for the captured rule in the view model's scope. It
 * returns Unit at once without waiting for that coroutine.
 */
package app.playback.work;

import androidx.lifecycle.ViewModelKt;
import app.library.TimerRule;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RuleToggleCallback implements kotlin.jvm.functions.Function1 {

    public final TimerViewModel viewModel;
    public final TimerRule rule;

    public RuleToggleCallback(TimerViewModel viewModel, TimerRule rule) {
        this.viewModel = viewModel;
        this.rule = rule;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is cast and unboxed, so anything but a non-null Boolean throws here, before
        // any coroutine starts.
        boolean enabled = (Boolean)value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rule, "rule");
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetRuleEnabledCoroutineKt.setRuleEnabledCoroutine(viewModel, rule, enabled, continuation));
        return kotlin.Unit.INSTANCE;
    }
}
