/*
 * A relay sheet row: the relay, its health and the health text.
 */
package unnamed;

public final class xn5 {
    public final jn5 a;
    public final bo5 b;
    /**
     * yi5.v shows this text under the relay's url.
     */
    public final String c;

    public xn5(jn5 a, bo5 b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /**
     * Two rows are equal when their relay, health and text all match; Objects.equals lets a null
     * field match only another null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof xn5)) return false;
        xn5 o = (xn5) other;
        return java.util.Objects.equals(a, o.a) && java.util.Objects.equals(b, o.b) && java.util.Objects.equals(c, o.c);
    }

    /**
     * Hashes the same three fields equals compares, so equal rows always hash alike.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hash(a, b, c);
    }

    @Override
    public String toString() {
        return "xn5(a=" + a + ", b=" + b + ", c=" + c + ")";
    }
}
