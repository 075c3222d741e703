/*
 * A relay's health: the main and the second figure shown (UI texts), and whether it is stale.
 */
package unnamed;

public final class bo5 {
    public final qb7 a;
    public final qb7 b;
    public final boolean c;

    public bo5(qb7 a, qb7 b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof bo5)) return false;
        bo5 o = (bo5) other;
        return java.util.Objects.equals(a, o.a) && java.util.Objects.equals(b, o.b) && c == o.c;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(a, b, c);
    }

    @Override
    public String toString() {
        return "bo5(a=" + a + ", b=" + b + ", c=" + c + ")";
    }
}
