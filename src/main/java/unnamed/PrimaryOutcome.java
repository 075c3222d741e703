/*
 * The first of a two-way choice, with the value chosen.
 */
package unnamed;

public final class PrimaryOutcome implements ChoiceOutcome {
    public final Object value;

    public PrimaryOutcome(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PrimaryOutcome)) return false;
        PrimaryOutcome o = (PrimaryOutcome) other;
        // Equality rests on the value alone, null equal to null, so two outcomes holding equal
        // values compare equal.
        return java.util.Objects.equals(value, o.value);
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array of the value, matching equals; a null value gives 31.
        return java.util.Objects.hash(value);
    }

    @Override
    public String toString() {
        return "PrimaryOutcome(value=" + value + ")";
    }
}
