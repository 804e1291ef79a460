/*
 * Handles one-argument library events picked by kind. Kind 0 re-checks permission and ignores the
 * Boolean's value. Kind 1 stores a new query. Any other kind stores a new TrackSort and launches
 * SortChangeTask in the view model's scope. Both stores copy the current LibraryFilterState and
 * change a single field.
 */
package app.library3;

import androidx.lifecycle.O_2;

import r4.T_2;

import track.TrackSort;

public final class LibraryActionHandler implements d4.c_2 {
    public final int kind;
    public final LibraryViewModel viewModel;

    public LibraryActionHandler(LibraryViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object c(Object arg) {
        switch (kind) {
            case 0: {
                ((Boolean) arg).booleanValue();
                viewModel.checkPermission();
                return R3.o_2.a;
            }
            case 1: {
                String it = (String) arg;
                e4.j_2.f(it, "it");
                T_2 filterState = viewModel.filterState;
                // Mask 62 keeps every field except the query.
                filterState.m(null, LibraryFilterState.copy(
                        (LibraryFilterState) filterState.getValue(), it, false, null,
                        false, false, false, 62));
                return R3.o_2.a;
            }
            default: {
                TrackSort it = (TrackSort) arg;
                e4.j_2.f(it, "it");
                LibraryViewModel vm = viewModel;
                T_2 filterState = vm.filterState;
                // Mask 59 keeps every field except the sort.
                filterState.m(null, LibraryFilterState.copy((LibraryFilterState) filterState.getValue(), null, false, it, false, false, false, 59));
                // The task is launched only after filterState already holds the new sort, and it
                // also receives that sort directly as an argument.
                o4.x_2.q(O_2.j(vm), null, null, new SortChangeTask(vm, it, null), 3);
                return R3.o_2.a;
            }
        }
    }
}
