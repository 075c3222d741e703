/*
 * Lists the two kinds of poll, single choice or multiple choice, and exposes them as an
 * EnumEntries list through getEntries.
 */
package rust.nostr.sdk;

import unnamed.DefaultConstructorMarker;
import unnamed.EnumEntries;
import unnamed.EnumEntriesKt;

/**
 * Poll type
 */
public enum PollType {
    SINGLE_CHOICE,
    MULTIPLE_CHOICE;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
