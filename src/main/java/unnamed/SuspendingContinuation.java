/*
 * Continuation for a suspending call on cd.b. invokeSuspend stores the resumed value, sets the
 * sign bit of label while keeping its lower bits, and re-enters owner.b with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public FeedAction result;
    public Object resultValue;
    public int label;
    public final cd owner;
    public SuspendingContinuation(cd owner, Continuation continuation) {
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
