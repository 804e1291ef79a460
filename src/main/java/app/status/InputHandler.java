/*
 * Handles one value from a UI callback by launching one of three suspend tasks on the view model's
 * viewModelScope and then setting stateHolder to false. The kind fixed at construction decides
 * both the expected argument type and the task: 0 takes a String for ApplyStringSuspend, 1 an
 * Integer for ApplyIntSuspend, and any other kind a String for ApplyAltStringSuspend.
 */
package app.status;

import R.Y_2;

import androidx.lifecycle.ViewModelKt;

public final class InputHandler implements d4.c_2 {
    public final StatusViewModel viewModel;
    public final Y_2 stateHolder;
    /**
     * Because arg0 is cast according to kind, a value of the wrong type throws ClassCastException,
     * and a null for kind 1 throws NullPointerException when unboxed.
     */
    public final int kind;

    public InputHandler(StatusViewModel viewModel, Y_2 stateHolder, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object c(Object arg0) {
        switch(this.kind) {
            case 0:
                String s = (String) arg0;
                o4.x_2.q(
                        ViewModelKt.getViewModelScope(this.viewModel),
                        null,
                        null,
                        new ApplyStringSuspend(this.viewModel, s, null),
                        3
                );

                Y_2 mutableState = stateHolder;
                // stateHolder is cleared as soon as the launch call returns, without waiting for
                // the launched task to finish.
                mutableState.setValue(false);
                break;
            case 1:
                int i = (Integer) arg0;
                o4.x_2.q(
                        ViewModelKt.getViewModelScope(this.viewModel),
                        null,
                        null,
                        new ApplyIntSuspend(this.viewModel, i, null),
                        3
                );

                Y_2 mutableState2 = stateHolder;
                mutableState2.setValue(false);
                break;
            default:
                String s2 = (String) arg0;
                o4.x_2.q(
                        ViewModelKt.getViewModelScope(this.viewModel),
                        null,
                        null,
                        new ApplyAltStringSuspend(this.viewModel, s2, null),
                        3
                );

                Y_2 mutableState3 = stateHolder;
                mutableState3.setValue(false);
        }
        return R3.o_2.a;
    }
}
