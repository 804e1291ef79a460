/*
 * Coroutine body run with the enabled flag, a TimerViewModel and a Context. When enabled is true,
 * it updates the view model's gatesState with a compare-and-set loop and then opens settings
 * through SettingsLauncher; when false it does nothing. k builds a fresh instance through m with
 * the given continuation and runs that instance's p directly.
 */
package app.playback.work;

import android.content.Context;

import app.ui.sections.SettingsLauncher;
import r4.T_2;

public final class TimerResetCoroutine extends X3.i_2 implements d4.e_2 {

    public final boolean enabled;
    public final TimerViewModel viewModelState;
    public final Context context;

    public TimerResetCoroutine(boolean enabled, TimerViewModel viewModel, Context context, V3.d_2 completion) {
        super(2, completion);
        this.enabled = enabled;
        this.viewModelState = viewModel;
        this.context = context;
    }

    @Override
    public final Object k(Object scope, Object continuation) {
        o4.v_2 coroutineScope = (o4.v_2)scope;
        TimerResetCoroutine coroutine = (TimerResetCoroutine)this.m(((V3.d_2)continuation), coroutineScope);
        R3.o_2 unit = R3.o_2.a;
        coroutine.p(unit);
        return unit;
    }

    @Override
    public final V3.d_2 m(V3.d_2 completion, Object value) {
        return new TimerResetCoroutine(this.enabled, this.viewModelState, this.context, completion);
    }

    @Override
    public final Object p(Object result) {
        P2.f_2.D(result);
        if(this.enabled) {
            T_2 gatesState = this.viewModelState.gatesState;
            Object current;
            // Retry the compare-and-set until the updated gates are stored.
            do {
                current = gatesState.getValue();
            }
            while(!gatesState.k(current, Gates.copy(((Gates)current), false, false, false, true, false, 23)));
            // Reached only after the loop exits, so settings open after the new gates value is
            // stored.
            SettingsLauncher.openSettings(this.context);
        }
        return R3.o_2.a;
    }
}
