/*
 * Saved state for a suspended SuspendBody.emit call, keeping index and collector across the
 * suspension. Resuming stores the result, flags label, and re-enters emit with this continuation
 * and a null value.
 */
package unnamed;

public final class CollectContinuation2 extends BaseContinuation {
    public int index;
    public final SuspendBody owner;
    public Object result;
    public int label;
    public DataCollector collector;

    public CollectContinuation2(SuspendBody suspendBody, ContinuationRef continuation) {
        super(continuation);
        this.owner = suspendBody;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
