/*
 * The holder of a text layout's font resolution part (p).
 */
package unnamed;

public final class gh {
    public final Object p;

    public gh(Object p) {
        this.p = p;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof gh)) return false;
        gh o = (gh) other;
        // Equality rests on p alone, and two null p values count as equal.
        return java.util.Objects.equals(p, o.p);
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps p in a one-element array, so a null p hashes to 31, not 0.
        return java.util.Objects.hash(p);
    }

    @Override
    public String toString() {
        return "gh(p=" + p + ")";
    }
}
