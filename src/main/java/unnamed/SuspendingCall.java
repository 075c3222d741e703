/*
 * Continuation frame for a suspending mutex lock. It stores the resume result, sets the sign bit
 * of state, and calls MutexOps.lock again with itself as the continuation.
 */
package unnamed;

public final class SuspendingCall extends Continuation2 {
    public wk5 job;
    public ap4 mutex;
    public Object result;
    public int state;

    public SuspendingCall(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return MutexOps.lock(null, 0L, this);
    }
}
