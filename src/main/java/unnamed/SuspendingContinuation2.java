/*
 * Resumes a suspended TransferCallback.transfer call: invokeSuspend stores the result, sets the
 * sign bit of label, and calls transfer again with null arguments and itself.
 */
package unnamed;

public final class SuspendingContinuation2 extends du0 {
    public FlowSource flow;
    public CollectorHandle collector;
    public ScopeHandle scope;
    public Object result;
    public int label;

    public SuspendingContinuation2(cu0 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return TransferCallback.transfer(null, null, null, this);
    }
}
