/*
 * Carries the state of a suspended runRefresh call on its job so the refresh can resume after
 * suspension.
 */
package unnamed;

public final class JobSuspendContinuation extends Continuation2 {
    public final FeedUpdateAction job;
    public Object result;
    public int resultState;

    public JobSuspendContinuation(FeedUpdateAction job, ContinuationRef completion) {
        super(completion);
        this.job = job;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this continuation
        this.resultState |= Integer.MIN_VALUE;
        // Re-enters runRefresh with this continuation and hands back whatever that call returns.
        Object outcome = this.job.runRefresh(this);
        return outcome;
    }
}
