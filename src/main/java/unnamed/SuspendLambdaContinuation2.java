/*
 * Serves as the continuation for a suspending function: when resumed, it stores the result and
 * calls that function again with itself, so the function can continue from its saved `label`.
 */
package unnamed;

public final class SuspendLambdaContinuation2 extends Continuation2 {
    public final TaskFactory suspendFunction;
    public int label;
    public Object result;
    public ol1 pendingContinuation;
    public TaskFactory pendingFunction;

    public SuspendLambdaContinuation2(TaskFactory start, ni only) {
        super(only);
        this.suspendFunction = start;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of `label` marks this as a resumption. The function can then tell
        // it was called back through this continuation rather than entered fresh, and the bit is
        // kept apart from the state number in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.suspendFunction.a(null, this);
    }
}
