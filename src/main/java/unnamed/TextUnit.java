/*
 * Wraps a packed long that identifies a text unit; equality and hash use the whole value.
 * unitLabel compares the full long exactly: 0 is Unspecified, 1 << 32 is Sp and 2 << 32 is Em. Any
 * other value, including one with nonzero low bits, is labelled Invalid.
 */
package unnamed;

public final class TextUnit {
    public final long packedValue;

    public TextUnit(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean rawEquals(long a, long b) {
        return a == b;
    }

    public static String unitLabel(long T) {
        if (rawEquals(T, 0L)) return "Unspecified";
        if (rawEquals(T, 4294967296L)) return "Sp";
        if (rawEquals(T, 8589934592L)) return "Em";
        return "Invalid";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TextUnit) {
            return this.packedValue == ((TextUnit) obj).packedValue;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return unitLabel(this.packedValue);
    }
}
