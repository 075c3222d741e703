/*
 * A payload a host hands to its receiver scope.
 */
package unnamed;

/**
 * Wraps one value and compares by it alone: equal values, or two nulls, give equal instances with
 * matching Objects.hash codes, and toString shows the value's own string form.
 */
public final class q55 {
    public final Object value;

    public q55(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof q55)) return false;
        q55 o = (q55) other;
        return java.util.Objects.equals(value, o.value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(value);
    }

    @Override
    public String toString() {
        return "q55(value=" + value + ")";
    }
}
