/*
 * Carries the local state of OwnReactionsFetcher.fetchOwnReactions across suspensions, such as
 * filters, subscription snapshot, title, timestamp and flags. The state field is its label. On
 * each resume it stores the result, sets the top bit of state and calls fetchOwnReactions again
 * with itself.
 */
package unnamed;

import rust.nostr.sdk.Filter;

public final class FilterContinuation extends Continuation2 {
    public boolean wantsReplay;
    public boolean flag;
    public Filter filter;
    public CacheSnapshot subscription;
    public String title;
    public Filter pendingFilter;
    public OwnReactionsFetcher owner;
    public long timestamp;
    public Object result;
    public int state;
    /**
     * Fixed at construction and used for re-entry. The mutable owner field is separate and is
     * never read in this class.
     */
    public final OwnReactionsFetcher outer;

    public FilterContinuation(OwnReactionsFetcher outerFetcher, Continuation2 continuation) {
        super(continuation);
        outer = outerFetcher;
    }

    // Marks the continuation as resumed and re-enters the suspending function
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= 0x80000000;
        // The boolean argument is always false on resume, so any value from the first call
        // survives only in the fields above.
        return outer.fetchOwnReactions(false, this);
    }
}
