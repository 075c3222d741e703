/*
 * Continuation state for FeedFetcher.filterKnown: on resume it records the result, flags label and
 * re-enters filterKnown.
 */
package unnamed;

import java.util.List;

public final class SuspendStateWrapper extends Continuation2 {
    public List pendingItems;
    public Object result;
    public int label;
    public final FeedFetcher fetcher;

    public SuspendStateWrapper(FeedFetcher fetcher, Continuation2 continuation) {
        super(continuation);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit, keeping the lower label bits.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.filterKnown(null, null, this);
    }
}
