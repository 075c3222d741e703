/*
 * Holds the locals of RelayPool.subscribeInternal across a suspension: the ids, the close-on-EOSE
 * flag, the handlers and a pending result or error. Resuming stores the result, sets the top bit
 * of labelBits and re-enters subscribeInternal with null arguments and this object as its
 * continuation.
 */
package unnamed;

import java.io.Serializable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state of [subscribeInternal]. */
public final class SubscribeContinuation2 extends ContinuationImpl {
    public String subscriptionId;
    public String relayUrl;
    public Boolean closeOnEose;
    public ResponseHandler responseHandler;
    public StreamHandle streamHandle;
    public Object pendingResult;
    public Serializable pendingError;
    public int pendingState;
    public Object resultValue;
    public int labelBits;
    public final RelayPool owner;

    public SubscribeContinuation2(RelayPool owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        resultValue = result;
        // Mark the continuation as resumed.
        labelBits |= 0x80000000;
        return owner.subscribeInternal(null, null, null, this);
    }
}
