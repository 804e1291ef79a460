/*
 * Runs one of four view model actions from a no-argument callback, selected by kind. Kind 0 calls
 * refreshStatus directly; the other kinds launch a suspend task on viewModelScope, and kinds 1 and
 * 3 first read the scanning flow and do nothing while it holds true.
 */
package app.status;

import androidx.lifecycle.ViewModelKt;

public final class StatusActionFn implements d4.a_2 {
    public final StatusViewModel viewModel;
    public final int kind;

    public StatusActionFn(StatusViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object b() {
        switch(this.kind) {
            case 0:
                this.viewModel.refreshStatus();
                return R3.o_2.a;
            case 1:
                // Example: with scanning true this returns R3.o_2.a without launching
                // StartScanSuspend.
                if (!((Boolean) this.viewModel.scanning.getValue())) {
                    o4.x_2.q(
                            ViewModelKt.getViewModelScope(this.viewModel),
                            null,
                            null,
                            new StartScanSuspend(this.viewModel, null),
                            3
                    );
                }
                return R3.o_2.a;
            case 2:
                // Unlike kinds 1 and 3, GrantPermissionSuspend is launched whatever the scanning
                // value.
                o4.x_2.q(
                        ViewModelKt.getViewModelScope(this.viewModel),
                        null,
                        null,
                        new GrantPermissionSuspend(this.viewModel, null),
                        3
                );
                return R3.o_2.a;
            default:
                // The default covers kind 3 and any other value, and applies the same scanning
                // guard as kind 1 before launching ScanAfterGrantSuspend.
                if (!((Boolean) this.viewModel.scanning.getValue())) {
                    o4.x_2.q(
                            ViewModelKt.getViewModelScope(this.viewModel),
                            null,
                            null,
                            new ScanAfterGrantSuspend(this.viewModel, null),
                            3
                    );
                }
                return R3.o_2.a;
        }
    }
}
