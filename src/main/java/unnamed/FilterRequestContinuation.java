/*
 * Suspended state of ProfileFetcher.queryEventContent, holding the subscription id, timeout and
 * Filter in use, the resume result and the label bits.
 */
package unnamed;

import java.time.Duration;

import rust.nostr.sdk.Filter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state of [queryEventContent]. */
public final class FilterRequestContinuation extends ContinuationImpl {

    public String subscriptionId;
    public Duration timeout;
    public Filter filter;

    public Object result;

    public int labelBits;

    public final ProfileFetcher client;

    public FilterRequestContinuation(ProfileFetcher client, ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the continuation as resumed.
        labelBits |= 0x80000000;
        // Resumes by re-entering queryEventContent with null arguments and this object as its
        // continuation.
        return client.queryEventContent(null, null, this);
    }
}
