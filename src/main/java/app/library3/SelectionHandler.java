/*
 * Turns the current selection into a group action. Kind 0 adds the selected track ids to an
 * existing group by id, and any other kind creates a group with the given name. Both copy
 * selectedIds into a list, launch the task in the view model's scope, and then set loadingState to
 * false.
 */
package app.library3;

import R.Y_2;

import androidx.lifecycle.O_2;

import java.util.List;

public final class SelectionHandler implements d4.c_2 {
    public final int kind;
    public final LibraryViewModel viewModel;
    public final Y_2 loadingState;

    public SelectionHandler(LibraryViewModel viewModel, Y_2 loadingState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.loadingState = loadingState;
    }

    @Override
    public final Object c(Object arg) {
        switch (kind) {
            case 0: {
                long groupId = ((Long) arg).longValue();
                LibraryViewModel vm = viewModel;
                List ids = S3.n_2.t0((Iterable) vm.selectedIds.getValue());
                // For kind 0, an empty selection launches nothing, but loadingState is still
                // reset. The create branch launches its task even when the list is empty.
                if (!ids.isEmpty()) {
                    o4.x_2.q(O_2.j(vm), null, null, new AddToGroupTask(vm, groupId, ids, null), 3);
                }
                loadingState.setValue(Boolean.FALSE);
                return R3.o_2.a;
            }
            default: {
                String name = (String) arg;
                e4.j_2.f(name, "name");
                LibraryViewModel vm2 = viewModel;
                List tracksToGroup = S3.n_2.t0((Iterable) vm2.selectedIds.getValue());
                o4.x_2.q(O_2.j(vm2), null, null, new CreateGroupTask(vm2, name, tracksToGroup, null), 3);
                loadingState.setValue(Boolean.FALSE);
                return R3.o_2.a;
            }
        }
    }
}
