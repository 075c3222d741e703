/*
 * Continuation for a suspending call on cd.b. invokeSuspend stores the resumed value, sets the
 * sign bit of label while keeping its lower bits, and re-enters owner.b with itself.
 */
package unnamed;

public final class SuspendingContinuation extends du0 {
    public FeedAction result;
    public Object resultValue;
    public int label;
    public final cd owner;
    public SuspendingContinuation(cd owner, cu0 continuation) {
        super(continuation);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.b(this);
    }
}
