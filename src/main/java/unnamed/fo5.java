/*
 * A suggested relay: its url and the fee text it asks for.
 */
package unnamed;

public final class fo5 {
    public final String a;
    public final String b;

    public fo5(String a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof fo5)) return false;
        fo5 o = (fo5) other;
        // Objects.equals lets either field be null: two fo5 with null a and equal b are equal,
        // where a.equals(o.a) would throw.
        return java.util.Objects.equals(a, o.a) && java.util.Objects.equals(b, o.b);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal values give equal hashes.
        return java.util.Objects.hash(a, b);
    }

    @Override
    public String toString() {
        return "fo5(a=" + a + ", b=" + b + ")";
    }
}
