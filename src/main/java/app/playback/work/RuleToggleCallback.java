package app.playback.work;

import androidx.lifecycle.ViewModelKt;
import app.library.TimerRule;

/**
 * Takes the new enabled value as a Boolean and returns at once.
 */
public final class RuleToggleCallback implements d4.c_2 {

    public final PermissionViewModel viewModel;
    public final TimerRule rule;

    public RuleToggleCallback(PermissionViewModel viewModel, TimerRule rule) {
        this.viewModel = viewModel;
        this.rule = rule;
    }

    @Override
    public final Object c(Object value) {
        boolean enabled = (Boolean)value;
        PermissionViewModel permissionViewModel = this.viewModel;
        TimerRule timerRule = this.rule;
        e4.j_2.f(timerRule, "rule");
        // The update runs in the view model's scope, so it is cancelled when that view model is
        // cleared.
        o4.x_2.q(ViewModelKt.getViewModelScope(permissionViewModel), null, null, new UpdateSettingsTransactionCoroutine(permissionViewModel, timerRule, enabled, null), 3);
        return R3.o_2.a;
    }
}
