package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public final FeedTabsSync owner;
    public int label;
    public SyncState state;

    public StateContinuation(FeedTabsSync feedTabsSync, Continuation continuation) {
        super(continuation);
        this.owner = feedTabsSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Re-enters flushPendingTabs after storing the result; only the sign bit of label is set,
        // and its lower bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.flushPendingTabs(this);
    }
}
