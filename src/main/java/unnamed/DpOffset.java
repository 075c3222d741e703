/*
 * Offset packed as two floats in one long, with value equality and a readable toString.
 */
package unnamed;

public final class DpOffset {
    public final long packedValue;

    public DpOffset(long packedValue) {
        this.packedValue = packedValue;
    }

    public static String a(long packedValue) {
        // This one value prints as "DpOffset.Unspecified". Otherwise the high 32 bits hold x and
        // the low 32 bits y, for example 0x3F80000040000000 gives x 1.0 and y 2.0.
        if (packedValue != 9205357640488583168L) {
            float x = Float.intBitsToFloat((int) (packedValue >> 32));
            float y = Float.intBitsToFloat((int) (packedValue & 0xFFFFFFFFL));
            return Lists.join("(", Dimension.format(x), ", ",
                    Dimension.format(y), ")");
        }
        return "DpOffset.Unspecified";
    }

    public boolean equals(Object obj) {
        if (obj instanceof DpOffset) {
            long other = ((DpOffset) obj).packedValue;
            // Compares raw bits, so 0.0 and -0.0 differ while identical NaN bit patterns are
            // equal.
            return packedValue == other;
        }
        return false;
    }

    public int hashCode() {
        return Long.hashCode(packedValue);
    }

    public String toString() {
        return a(packedValue);
    }
}
