/*
 * A grouped notification row's people (for example everyone who liked one note): their pubkeys,
 * newest first, whose avatars the row shows.
 */
package unnamed;

import java.util.List;

public final class NotificationFeed {
    public final List<String> pubkeys;

    public NotificationFeed(List<String> pubkeys) {
        this.pubkeys = pubkeys;
    }
}
