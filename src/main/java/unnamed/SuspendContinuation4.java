/*
 * Carries the state of a FlowProcessor.process call between suspensions. invokeSuspend stores the
 * resumed result and re-enters process with this continuation.
 */
package unnamed;

public final class SuspendContinuation4 extends du0 {
    public FlowHolder flow;
    public Object result;
    public int stateBits;
    public final FlowProcessor owner;


    public SuspendContinuation4(FlowProcessor owner, du0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of stateBits before re-entering process, leaving the lower bits
        // unchanged.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
