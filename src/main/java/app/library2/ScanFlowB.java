/*
 * A Flow whose collect wraps the downstream collector in a PlayerUiState and passes it to
 * body.play. The function field picks the wrapper's variant: 0 gives 4, 1 gives 5, and any other
 * value gives 6, so negative or large values all fall to 6.
 */
package app.library2;

import app.settings2.PlayerUiState;

public final class ScanFlowB implements r4.Flow {
    public final app.settings2.PlayerEngine body;
    public final int function;

    public ScanFlowB(app.settings2.PlayerEngine playerEngine, int function) {
        this.function = function;
        this.body = playerEngine;
    }

    @Override
    public final Object collect(r4.FlowCollector collector, V3.Continuation continuation) {
        Object play;
        switch (this.function) {
            case 0:
                PlayerUiState scanFlowB = new PlayerUiState(collector, 4);
                play = this.body.play(scanFlowB, continuation);
                // The suspension sentinel must reach the caller as is so it suspends as well; a
                // finished play result is turned into Unit.
                if (play != W3.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    play = R3.Unit.INSTANCE;
                }
                return play;
            case 1:
                PlayerUiState scanFlowB2 = new PlayerUiState(collector, 5);
                play = this.body.play(scanFlowB2, continuation);
                if (play != W3.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    play = R3.Unit.INSTANCE;
                }
                return play;
            default:
                PlayerUiState scanFlowB3 = new PlayerUiState(collector, 6);
                play = this.body.play(scanFlowB3, continuation);
                if (play != W3.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    play = R3.Unit.INSTANCE;
                }
                return play;
        }
    }
}
