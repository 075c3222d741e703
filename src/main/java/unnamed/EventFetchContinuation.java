/*
 * Resumes a suspended EventFetcher.fetch call. The event, relay info, job, timestamp, index and
 * size fields keep fetch's values across suspensions, so invokeSuspend can re-enter fetch with
 * this object and continue where it stopped.
 */
package unnamed;

import rust.nostr.sdk.Event;

public final class EventFetchContinuation extends ContinuationImpl {
    public Event event;
    public RelayInfo relayInfo;
    public Job job;
    public long timestamp;
    public int index;
    public int size;
    public Object result;
    public int label;
    public final EventFetcher owner;

    public EventFetchContinuation(EventFetcher eventFetcher, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = eventFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
