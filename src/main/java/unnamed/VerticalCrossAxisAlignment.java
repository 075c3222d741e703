/*
 * Describes a vertical cross-axis alignment fixed to `PlatformHelper.START_BIAS`. Equality depends
 * only on the class, the hash code is a constant, and the string form prints that bias.
 */
package unnamed;

public final class VerticalCrossAxisAlignment extends AlignmentBase {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerticalCrossAxisAlignment)) {
            return false;
        }
        vs bias = PlatformHelper.START_BIAS;
        return bias.equals(bias);
    }

    @Override
    public final int hashCode() {
        // Every instance returns the same constant hash, which is consistent with equality
        // depending only on the class.
        return Float.hashCode(-1.0f);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VerticalCrossAxisAlignment(vertical=");
        sb.append(PlatformHelper.START_BIAS);
        sb.append(")");
        return sb.toString();
    }
}
