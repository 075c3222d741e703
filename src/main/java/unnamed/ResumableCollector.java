/*
 * Continuation for SuspendBody: on resume it saves the result, sets the sign bit of suspendState
 * to mark resumption, and calls owner.invoke again with itself.
 */
package unnamed;

public final class ResumableCollector extends oi0 {
    public final SuspendBody owner;
    public Object result;
    public int suspendState;

    public ResumableCollector(SuspendBody suspendBody, ni0 continuation) {
        super(continuation);
        this.owner = suspendBody;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendState |= Integer.MIN_VALUE;
        return this.owner.invoke((Object)null, this);
    }
}
