/*
 * Click action that starts a scroll either to the list's top or to its last index. Which one runs
 * depends on the constructor used: scope first gives variant 0 and viewModel first gives variant
 * 1. Each branch creates its task and hands it, together with scope, to o4.x_2.q.
 */
package app.ui.sections;

public final class ToggleAlignAction implements d4.a_2 {
    public final int variant;
    public final A.C_2 viewModel;
    public final t4.c_2 scope;

    public ToggleAlignAction(A.C_2 viewModel, t4.c_2 scope) {
        variant = 1;
        this.viewModel = viewModel;
        this.scope = scope;
    }

    public ToggleAlignAction(t4.c_2 scope, A.C_2 viewModel) {
        variant = 0;
        this.scope = scope;
        this.viewModel = viewModel;
    }

    @Override
    public final Object b() {
        switch (variant) {
            case 0: {
                ScrollToTopTask task = new ScrollToTopTask(this.viewModel, null);
                o4.x_2.q(scope, null, null, task, 3);
                return R3.o_2.a;
            }
            default: {
                A.C_2 viewModel = this.viewModel;
                // Only scroll when there is at least one item
                int lastIndex = viewModel.h().m - 1;
                // lastIndex is viewModel.h().m minus one. A value of 5 targets index 4, while 0
                // gives -1 and starts nothing.
                if (lastIndex >= 0) {
                    ScrollToIndexTask task = new ScrollToIndexTask(viewModel, lastIndex, null);
                    o4.x_2.q(scope, null, null, task, 3);
                }
                return R3.o_2.a;
            }
        }
    }
}
