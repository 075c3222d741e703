/*
 * The found event of an address card as the card reads it: the event's fields in plain Java fields,
 * its tags as an ArrayList of string lists, and tagValue for the first value of a named tag. It
 * wraps the AddressEvent that RelayEventCache resolved, so the live-stream parser reads the same
 * event.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AddressEventRef {
    public final AddressEvent event;
    public final String id;
    public final int kind;
    public final String pubkey;
    public final String identifier;
    public final long createdAt;
    public final String content;
    public final ArrayList tags;

    public AddressEventRef(AddressEvent event) {
        this.event = event;
        this.id = event.getId();
        this.kind = event.kind;
        this.pubkey = event.pubkey;
        this.identifier = event.getIdentifier();
        this.createdAt = event.createdAt;
        this.content = event.getContent();
        this.tags = new ArrayList((List) event.tags);
    }

    /** The value of the first tag with this name that has a value, or null. */
    public final String tagValue(String name) {
        return event.tagValue(name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AddressEventRef && ((AddressEventRef) other).event.equals(event);
    }

    @Override
    public int hashCode() {
        return event.hashCode();
    }

    @Override
    public String toString() {
        return "AddressEventRef(" + event + ")";
    }
}
