/*
 * Holds resume state for EventCollector.collect: invokeSuspend stores the incoming result, sets
 * the label's sign bit, re-enters collect with this continuation and always reports suspension.
 */
package unnamed;

public final class GroupContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final EventCollector owner;

    public GroupContinuation(EventCollector eventCollector, Continuation2 continuation) {
        super(continuation);
        this.owner = eventCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.owner.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
