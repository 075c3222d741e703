/*
 * The tag a collector files an item under.
 */
package unnamed;

/**
 * Holds one name and compares by it alone: two instances with equal names, or both with null
 * names, are equal and hash alike through Objects.hash, so either can key a map or set.
 */
public final class q26 {
    public final String name;

    public q26(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof q26)) return false;
        q26 o = (q26) other;
        return java.util.Objects.equals(name, o.name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name);
    }

    @Override
    public String toString() {
        return "q26(name=" + name + ")";
    }
}
