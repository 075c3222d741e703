/*
 * Stores the resumed result, sets the sign bit of label and re-enters k02.p with null and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowSuspendContinuation extends ContinuationImpl {
    public pl6 flow;
    public Object result;
    public int label;

    public FlowSuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return k02.p(null, this);
    }
}
