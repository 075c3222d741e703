/*
 * The tip amount presets: c the amounts, d the selected one (null for none).
 */
package unnamed;

public final class e17 {
    public final java.util.List c;
    public final Long d;

    public e17(java.util.List c, Long d) {
        this.c = c;
        this.d = d;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof e17)) return false;
        e17 o = (e17) other;
        return java.util.Objects.equals(c, o.c) && java.util.Objects.equals(d, o.d);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(c, d);
    }

    @Override
    public String toString() {
        return "e17(c=" + c + ", d=" + d + ")";
    }
}
