/*
 * The status list state: d the statuses, f whether only failed ones are shown.
 */
package unnamed;

public final class gy5 {
    public final java.util.List d;
    public final Boolean f;

    public gy5(java.util.List d, Boolean f) {
        this.d = d;
        this.f = f;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof gy5)) return false;
        gy5 o = (gy5) other;
        return java.util.Objects.equals(d, o.d) && java.util.Objects.equals(f, o.f);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(d, f);
    }

    @Override
    public String toString() {
        return "gy5(d=" + d + ", f=" + f + ")";
    }
}
