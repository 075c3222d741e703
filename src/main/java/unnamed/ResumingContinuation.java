package unnamed;

/**
 * When resumed, stores the result, marks suspendFlags, and calls delegate.run again with itself as
 * the continuation.
 */
public final class ResumingContinuation extends Continuation2 {
    public final SuspendTarget delegate;
    public vr1 state;
    public Object result;
    public int suspendFlags;

    public ResumingContinuation(SuspendTarget delegate, Continuation2 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE is bit 31 alone, so the OR leaves the lower bits unchanged.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.delegate.run(null, 0.0f, null, this);
    }
}
