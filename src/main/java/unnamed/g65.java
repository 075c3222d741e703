/*
 * An event a list reports with its item key (a).
 */
package unnamed;

public final class g65 {
    public final Object a;

    public g65(Object a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof g65)) return false;
        g65 o = (g65) other;
        return java.util.Objects.equals(a, o.a);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(a);
    }

    @Override
    public String toString() {
        return "g65(a=" + a + ")";
    }
}
