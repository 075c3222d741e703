/*
 * The saved accounts (sessions) and the selected one (its pubkey, or null).
 */
package unnamed;

/**
 * Holds the saved session list and the selected pubkey, which may be null, as a value: two lists
 * compare and hash equal when both fields match, and copy builds a new instance from an existing
 * one.
 */
public final class SessionList {
    public final java.util.List sessions;
    public final String selected;

    public SessionList(java.util.List sessions, String selected) {
        this.sessions = sessions;
        this.selected = selected;
    }

    /** copy with R8's mask: bit 1 keeps sessions, bit 2 keeps selected. */
    public static SessionList copy(SessionList source, java.util.List sessions, String selected, int mask) {
        // For example, mask 2 with a new list L gives a SessionList of L with the source's
        // selected, and mask 0 takes both arguments.
        return new SessionList((mask & 1) != 0 ? source.sessions : sessions, (mask & 2) != 0 ? source.selected : selected);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionList)) return false;
        SessionList o = (SessionList) other;
        // Objects.equals lets either field be null on either side, and hashCode hashes the same
        // two fields so equal lists hash alike.
        return java.util.Objects.equals(sessions, o.sessions) && java.util.Objects.equals(selected, o.selected);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(sessions, selected);
    }

    @Override
    public String toString() {
        return "SessionList(sessions=" + sessions + ", selected=" + selected + ")";
    }
}
