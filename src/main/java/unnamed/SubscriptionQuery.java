/*
 * Continuation object for NostrTipService.fetchTipsFromRelays; its fields hold values across
 * suspension. invokeSuspend stores the resumed value in suspendMarker, sets the sign bit of
 * suspendFlags, and calls fetchTipsFromRelays again with placeholder arguments and itself as the
 * continuation.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import rust.nostr.sdk.Filter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionQuery extends ContinuationImpl {
    public String name;
    public Object owner;
    public long timeout;
    public Collection events;
    public List filters;
    public boolean closed;
    public Filter filter;
    public List subscribers;
    public final NostrTipService repository;
    public Object suspendMarker;
    public int suspendFlags;

    public SubscriptionQuery(NostrTipService repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.suspendMarker = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        // Only the continuation argument carries state; the nulls, 0 and false are passed as they
        // are.
        return repository.fetchTipsFromRelays(null, null, null, 0L, false, this);
    }
}
