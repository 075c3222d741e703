/*
 * Holds saved state for RelayManager.publishEvent across a suspension, including the current event
 * and the previous one. invokeSuspend records the resume value, then calls publishEvent again with
 * a null event and passes itself as the continuation.
 */
package unnamed;

import rust.nostr.sdk.Event;

public final class EventSuspendContinuation extends du0 {
    public Object first;
    public Event event;
    public final RelayManager owner;
    public Event previousEvent;
    public Object result;
    public int label;

    public EventSuspendContinuation(RelayManager manager, cu0 completion) {
        super(completion);
        this.owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= 0x80000000;
        return this.owner.publishEvent(null, this);
    }
}
