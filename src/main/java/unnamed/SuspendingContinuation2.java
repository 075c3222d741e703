/*
 * Resumes a suspended TransferCallback.transfer call: invokeSuspend stores the result, sets the
 * sign bit of label, and calls transfer again with null arguments and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation2 extends ContinuationImpl {
    public FlowSource flow;
    public CollectorHandle collector;
    public ScopeHandle scope;
    public Object result;
    public int label;

    public SuspendingContinuation2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return TransferCallback.transfer(null, null, null, this);
    }
}
