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

    /**
     * One stroke of a drawn icon (IconFactory's pairs, read by IconBuilder.strokeIcon): its SVG
     * path data, and whether the path is also filled. Such a pair carries no events.
     */
    public String pathData;
    public Boolean filled;

    public EventPair(String pathData, Boolean filled) {
        this.event = null;
        this.tipsEvent = null;
        this.pathData = pathData;
        this.filled = filled;
    }

    /**
     * A plain pair of two values (Kotlin's Pair in the decompiled callers): e.g. a markdown
     * paragraph's styled text and its image blocks (RichTextParser2), a search match's rank and
     * item. Such a pair carries no events.
     */
    public Object first;
    public Object second;

    public EventPair(Object first, Object second) {
        this.event = null;
        this.tipsEvent = null;
        this.first = first;
        this.second = second;
    }
}
