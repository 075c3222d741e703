/*
 * An offset in packed form (a), as a placement reads it.
 */
package unnamed;

public final class io2 {
    public final long a;

    public io2(long a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof io2)) return false;
        io2 o = (io2) other;
        return a == o.a;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(a);
    }

    @Override
    public String toString() {
        return "io2(a=" + a + ")";
    }
}
