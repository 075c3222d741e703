/*
 * A relay as the relay sheet lists it: its url and connection state.
 */
package unnamed;

/**
 * Equality covers both fields: two entries with the same url and the same state are equal, and
 * hashCode mixes the same two fields, so they agree in hash sets and maps.
 */
public final class jn5 {
    public final String a;
    public final RelayConnectionState b;

    public jn5(String a, RelayConnectionState b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof jn5)) return false;
        jn5 o = (jn5) other;
        // Objects.equals lets either field be null; a null url matches only another null url.
        return java.util.Objects.equals(a, o.a) && java.util.Objects.equals(b, o.b);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(a, b);
    }

    @Override
    public String toString() {
        return "jn5(a=" + a + ", b=" + b + ")";
    }
}
