/*
 * Holds the suspended state of TimerRepository.saveTimer, keeping the TimerRule in chunk.
 * invokeSuspend stores the result, sets the sign bit of state and re-enters saveTimer(null, this).
 */
package app.library2;

import app.library.TimerRule;

public final class ReadChunkContinuation extends X3.ContinuationImpl {
    public TimerRule chunk;
    public Object result;
    public int state;
    public final TimerRepository owner;

    public ReadChunkContinuation(TimerRepository repository, X3.ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.saveTimer(null, this);
    }
}
