/*
 * Continuation for FeedTabsSync.flushPendingTabs that records the resumed result and calls that
 * method again with itself.
 */
package unnamed;

public final class StateContinuation extends Continuation2 {
    public Object result;
    public final FeedTabsSync owner;
    public int label;
    public SyncState state;

    public StateContinuation(FeedTabsSync feedTabsSync, Continuation2 continuation) {
        super(continuation);
        this.owner = feedTabsSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label signals flushPendingTabs to resume from its saved state
        // instead of starting anew.
        this.label |= Integer.MIN_VALUE;
        return this.owner.flushPendingTabs(this);
    }
}
