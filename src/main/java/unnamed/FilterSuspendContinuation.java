/*
 * Holds the state of one suspended fetchEvents call, including client, filter and timeout fields,
 * so the call can resume after suspension.
 */
package unnamed;

import java.time.Duration;

import rust.nostr.sdk.Filter;

public final class FilterSuspendContinuation extends Continuation2 {
    public final EventBroadcaster owner;
    public Object result;
    public int resultState;
    public EventBroadcaster client;
    public Filter filter;
    public Duration timeout;

    public FilterSuspendContinuation(EventBroadcaster owner, ContinuationRef completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this continuation
        this.resultState |= Integer.MIN_VALUE;
        // On resumption the three leading arguments are passed as null and only this continuation
        // is supplied. The owner's result is returned unchanged.
        return this.owner.fetchEvents(null, null, null, this);
    }
}
