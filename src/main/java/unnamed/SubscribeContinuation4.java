/*
 * Keeps the locals of RelayListFetcher.queryRelayList across suspension; invokeSuspend stores the
 * result, sets the sign bit of label and calls queryRelayList again with placeholder arguments and
 * itself.
 */
package unnamed;

import java.util.List;

import rust.nostr.sdk.Filter;

public final class SubscribeContinuation4 extends du0 {
    public Throwable error;
    public List events;
    public Filter filter;
    public long timestamp;
    public boolean closed;
    public int index;
    public int count;
    public List pending;
    public Object result;
    public int label;
    public boolean done;
    public final RelayListFetcher owner;

    public SubscribeContinuation4(RelayListFetcher relayListFetcher, du0 continuation) {
        super(continuation);
        this.owner = relayListFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryRelayList(null, false, false, this);
    }
}
