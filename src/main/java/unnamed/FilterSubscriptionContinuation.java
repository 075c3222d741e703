/*
 * Resumption state for RelayDirectory.resolve. Its fields keep the fetcher, filter, event,
 * subscription pair and step across suspensions. invokeSuspend stores the result, sets the sign
 * bit of state to mark a resumption, and re-enters resolve with null first arguments and itself.
 */
package unnamed;

import rust.nostr.sdk.Event;
import rust.nostr.sdk.Filter;

public final class FilterSubscriptionContinuation extends ContinuationImpl {
    public ComposableBlock fetcher;
    public Filter filter;
    public Event event;
    public EventPair subscription;
    public int step;
    public Object result;
    public int state;
    public final RelayDirectory owner;

    public FilterSubscriptionContinuation(RelayDirectory relayDirectory, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = relayDirectory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.resolve(null, null, this);
    }
}
