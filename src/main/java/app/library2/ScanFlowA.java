/*
 * A Flow whose collect wraps the downstream collector in a PlayerUiState and hands that wrapper to
 * body.b. The function field picks the wrapper's variant: 0 gives 1, 1 gives 2, and any other
 * value gives 3, so function 2 and function 7 both give 3.
 */
package app.library2;

import app.settings2.PlayerUiState;

public final class ScanFlowA implements r4.Flow {
    public final s4.n_2 body;
    public final int function;

    public ScanFlowA(s4.n_2 source, int function) {
        this.function = function;
        this.body = source;
    }

    @Override
    public final Object collect(r4.FlowCollector collector, V3.Continuation continuation) {
        Object collect;
        switch (this.function) {
            case 0:
                PlayerUiState scanFlowA = new PlayerUiState(collector, 1);
                collect = this.body.b(scanFlowA, continuation);
                // A COROUTINE_SUSPENDED return is passed up unchanged so the caller suspends too;
                // any other result means collection finished, and it is replaced by Unit.
                if (collect != W3.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = R3.Unit.INSTANCE;
                }
                return collect;
            case 1:
                PlayerUiState scanFlowA2 = new PlayerUiState(collector, 2);
                collect = this.body.b(scanFlowA2, continuation);
                if (collect != W3.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = R3.Unit.INSTANCE;
                }
                return collect;
            default:
                PlayerUiState scanFlowA3 = new PlayerUiState(collector, 3);
                collect = this.body.b(scanFlowA3, continuation);
                if (collect != W3.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = R3.Unit.INSTANCE;
                }
                return collect;
        }
    }
}
