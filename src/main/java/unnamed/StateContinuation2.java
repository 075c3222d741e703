/*
 * Resumes a suspended StateHolder.process call: invokeSuspend stores the result, sets label's sign
 * bit and re-enters process with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateHolder owner;

    public StateContinuation2(StateHolder dispatch, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = dispatch;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
