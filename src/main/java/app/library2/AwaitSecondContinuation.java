/*
 * Holds the suspended state of TimerRepository.loadTimers; on resume it keeps the value in result,
 * ORs Integer.MIN_VALUE into state as the resumed flag, and calls loadTimers again with itself.
 */
package app.library2;

public final class AwaitSecondContinuation extends X3.ContinuationImpl {
    public Object result;
    public int state;
    public final TimerRepository owner;

    public AwaitSecondContinuation(TimerRepository repository, X3.ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadTimers(this);
    }
}
