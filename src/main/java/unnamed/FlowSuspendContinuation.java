/*
 * Stores the resumed result, sets the sign bit of label and re-enters k02.p with null and itself.
 */
package unnamed;

public final class FlowSuspendContinuation extends du0 {
    public pl6 flow;
    public Object result;
    public int label;

    public FlowSuspendContinuation(cu0 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return k02.p(null, this);
    }
}
