/*
 * Carries the suspended state of `SuspendingCollector.collect`, including the flow, job and loop
 * index that survive across suspensions. On resumption the value goes into `result`, the sign bit
 * of `label` is set, and `collect` is re-entered with this object.
 */
package unnamed;

public final class BResumeContinuation extends Continuation2 {
    public FlowHandle cachedFlow;
    public Job collector;
    public int index;
    public Object result;
    public int label;
    public final SuspendingCollector owner;

    public BResumeContinuation(SuspendingCollector collector, Continuation2 continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
