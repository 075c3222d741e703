/*
 * A continuation for RelayEventCache.storeEvent. Its fields hold that call's address, event, since
 * and events across suspension. invokeSuspend stores the result, sets the high bit of label, and
 * calls storeEvent again with null arguments and this continuation.
 */
package unnamed;

import com.melneno.nostr.model.AddressRef;

import java.util.Collection;

import rust.nostr.sdk.Event;

public final class AddressFetchContinuation extends du0 {
    public AddressRef address;
    public Event event;
    public Long since;
    public Collection events;
    public Object result;
    public int label;
    public final RelayEventCache owner;

    public AddressFetchContinuation(RelayEventCache relayEventCache, du0 completion) {
        super(completion);
        this.owner = relayEventCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit lets storeEvent tell a resumed call apart from a fresh one while keeping
        // the state number in the lower bits.
        this.label |= 0x80000000;
        return this.owner.storeEvent(null, null, this);
    }
}
