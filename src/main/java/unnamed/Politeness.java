/*
 * Wraps a single flag set from an int: any nonzero value means assertive, and zero means polite.
 */
package unnamed;

public final class Politeness {
    public final boolean assertive;

    public Politeness(int i) {
        this.assertive = i != 0;
    }

    /**
     * Equality and hash depend only on the flag, so all instances built from nonzero ints are
     * equal; for example, Politeness(1) equals Politeness(7).
     */
    public final boolean equals(Object obj) {
        if (obj instanceof Politeness) {
            if (this.assertive == ((Politeness) obj).assertive) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.assertive ? 1 : 0);
    }

    public final String toString() {
        boolean value = this.assertive;
        return !value ? "Polite" : value ? "Assertive" : "Unknown";
    }
}
