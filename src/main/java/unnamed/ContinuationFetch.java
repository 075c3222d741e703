/*
 * Resumption state for EventSubscription.sendFilter: it stores the resumed value in result, marks
 * label with its sign bit and calls sendFilter again with itself, returning what that returns.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ContinuationFetch extends ContinuationImpl {
    public FlowCollector L$0;
    public Object result;
    public int label;
    public final EventSubscription this$0;

    public ContinuationFetch(EventSubscription eventSubscription, Continuation continuation) {
        super(continuation);
        this.this$0 = eventSubscription;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendFilter(this);
    }
}
