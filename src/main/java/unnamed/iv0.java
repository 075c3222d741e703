/*
 * The messages screen: c is its view model.
 */
package unnamed;

public final class iv0 {
    public final yu0 c;

    public iv0(yu0 c) {
        this.c = c;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof iv0)) return false;
        iv0 o = (iv0) other;
        // Two iv0 are equal only when their c values are equal by yu0's own equals, or both are
        // null.
        return java.util.Objects.equals(c, o.c);
    }

    @Override
    public int hashCode() {
        // The hash follows c alone, matching equals.
        return java.util.Objects.hash(c);
    }

    @Override
    public String toString() {
        return "iv0(c=" + c + ")";
    }
}
