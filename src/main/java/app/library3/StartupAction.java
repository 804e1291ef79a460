/*
 * Runs a parameterless view-model action chosen by kind: 0 checks permission, 1 calls rescan, 2
 * launches RefreshTask in the view model's scope, and 3 sets selectedIds to y_2.j.
 */
package app.library3;

import S3.y_2;

import androidx.lifecycle.O_2;

import r4.T_2;

public final class StartupAction implements d4.a_2 {
    public final int kind;
    public final LibraryViewModel viewModel;

    public StartupAction(LibraryViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
                viewModel.checkPermission();
                return R3.o_2.a;
            case 1:
                viewModel.rescan();
                return R3.o_2.a;
            case 2: {
                LibraryViewModel vm = viewModel;
                o4.x_2.q(O_2.j(vm), null, null, new RefreshTask(vm, null), 3);
                return R3.o_2.a;
            }
            case 3: {
                LibraryViewModel vm2 = viewModel;
                // Clears the selection.
                T_2 selectedIds = vm2.selectedIds;
                selectedIds.m(null, y_2.j);
                return R3.o_2.a;
            }
            // Every kind above 3 lands here, so it behaves exactly like kind 1.
            default:
                viewModel.rescan();
                return R3.o_2.a;
        }
    }
}
