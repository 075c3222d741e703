/*
 * Resumption state for SuspendBody.execute, where label holds the resumed value and level carries
 * the state, with its sign bit set before execute is re-entered with null and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationFetchPlayer extends ContinuationImpl {
    public Object label;
    public int level;
    public final SuspendBody owner;

    public ContinuationFetchPlayer(SuspendBody suspendBody, Continuation continuation) {
        super(continuation);
        this.owner = suspendBody;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.label = obj;
        this.level |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
