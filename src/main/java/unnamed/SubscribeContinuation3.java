/*
 * Keeps the locals of RelayManager.queryRelay across suspension: id, filter, timeout, the events
 * list and an error. On resume it stores the incoming result, sets the top bit of label to mark
 * re-entry, and calls queryRelay again with null arguments and this continuation, whose fields
 * carry the saved values.
 */
package unnamed;

import java.time.Duration;
import java.util.List;

import rust.nostr.sdk.Filter;

public final class SubscribeContinuation3 extends ContinuationImpl {
    public String id;
    public Filter filter;
    public Duration timeout;
    public List events;
    public Throwable error;
    public Object value;
    public Object result;
    public int label;
    public final RelayManager manager;

    public SubscribeContinuation3(RelayManager relayManager, ContinuationImpl completion) {
        super(completion);
        this.manager = relayManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.queryRelay(null, null, null, this);
    }
}
