/*
 * Continuation frame for KeyedThrottler.runAndRecord: resuming stores the result, sets the sign
 * bit of suspendFlags and re-enters runAndRecord with this frame.
 */
package unnamed;

public final class SuspendingContinuationWithFlag extends Continuation2 {
    public Object result;
    public int suspendFlags;
    public Object value;
    public boolean flag;
    public final KeyedThrottler owner;

    public SuspendingContinuationWithFlag(KeyedThrottler owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.runAndRecord(null, null, this);
    }
}
