/*
 * The messages state: g messages waiting to be unlocked, b the message requests (nu0).
 */
package unnamed;

/**
 * Holds an int g and a list b as an immutable value, and gives equals, hashCode and toString over
 * both fields so that two instances with the same contents compare equal.
 */
public final class MessagesListState {
    public final int g;
    public final java.util.List b;

    public MessagesListState(int g, java.util.List b) {
        this.g = g;
        this.b = b;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MessagesListState)) return false;
        MessagesListState o = (MessagesListState) other;
        // Objects.equals lets b be null: two null lists are equal, and a null list never equals a
        // non-null one.
        return g == o.g && java.util.Objects.equals(b, o.b);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(g, b);
    }

    @Override
    public String toString() {
        return "MessagesListState(g=" + g + ", b=" + b + ")";
    }
}
