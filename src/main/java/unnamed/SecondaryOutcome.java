/*
 * The second of a two-way choice, with the value chosen.
 */
package unnamed;

public final class SecondaryOutcome implements ChoiceOutcome {
    public final Object value;

    public SecondaryOutcome(Object value) {
        this.value = value;
    }

    /**
     * Two outcomes are equal exactly when their values are equal; Objects.equals lets two null
     * values match, and the instanceof check rejects null and every other ChoiceOutcome.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SecondaryOutcome)) return false;
        SecondaryOutcome o = (SecondaryOutcome) other;
        return java.util.Objects.equals(value, o.value);
    }

    /**
     * Hashes the value alone, in step with equals, so equal outcomes share a hash code; a null
     * value still gives one fixed hash.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hash(value);
    }

    @Override
    public String toString() {
        return "SecondaryOutcome(value=" + value + ")";
    }
}
