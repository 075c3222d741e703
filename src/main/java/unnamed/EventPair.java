package unnamed;

import rust.nostr.sdk.Event;

public final class EventPair {
    public final Event event;
    public final com.melneno.tips.event.Event tipsEvent;

    /**
     * Keeps the SDK event and the tips event exactly as given.
     */
    public EventPair(Event event, com.melneno.tips.event.Event tipsEvent, String seen, String data) {
        this.event = event;
        this.tipsEvent = tipsEvent;
    }
}
