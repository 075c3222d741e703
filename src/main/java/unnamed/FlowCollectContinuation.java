/*
 * Resumption state for a suspending body. L$0 and L$1 keep values across suspension. invokeSuspend
 * stores the result, sets the sign bit of label to mark a resumed call, and re-enters the body
 * with a null first argument.
 */
package unnamed;

public final class FlowCollectContinuation extends Continuation2 {
    public Object result;
    public int label;
    public Object L$0;
    public CollectTarget L$1;
    public final SuspendBody this$0;

    public FlowCollectContinuation(SuspendBody body, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = body;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(null, this);
    }
}
