/*
 * Carries the state of one suspended call to the owner's notificationLoop so the loop can continue
 * after suspension.
 */
package unnamed;

public final class ContinuationHolder extends Continuation2 {
    public final EventBroadcaster owner;
    public Object result;
    public int resultState;
    public long lengthA;
    public long lengthB;

    public ContinuationHolder(EventBroadcaster owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this continuation
        this.resultState |= Integer.MIN_VALUE;
        // Re-enters notificationLoop with this object as its continuation and passes the loop's
        // return value back unchanged.
        return this.owner.notificationLoop(this);
    }
}
