/*
 * Holds the suspended state of PlayerUiState.load and takes a plain V3.Continuation as its
 * completion. invokeSuspend stores the result, sets state's sign bit and re-enters load(null,
 * this).
 */
package app.library2;

import app.settings2.PlayerUiState;

public final class ReadPageContinuation extends X3.ContinuationImpl {
    public Object result;
    public int state;
    public final PlayerUiState source;

    public ReadPageContinuation(PlayerUiState playerUiState, V3.Continuation completion) {
        super(completion);
        this.source = playerUiState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.source.load(null, this);
    }
}
