/*
 * Wraps one long holding two float dimensions and gives it value-based equality and a readable
 * form. unpackWidth reads the low 32 bits and unpackHeight reads the high 32 bits.
 */
package unnamed;

public final class PackedDpSize {

    public final long packedSize;

    public PackedDpSize(long packedSize) {
        this.packedSize = packedSize;
    }

    public static final float unpackWidth(long packed) {
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }

    public static final float unpackHeight(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PackedDpSize) {
            long otherSize = ((PackedDpSize) other).packedSize;
            if (this.packedSize == otherSize) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedSize);
    }

    @Override
    public final String toString() {
        long size = this.packedSize;
        // This one packed value prints as "DpSize.Unspecified". Any other value prints the
        // high-half value, then " x ", then the low-half value.
        if (size != 9205357640488583168L) {
            return Lists.concat(Dimension.format(unpackHeight(size)), " x ", Dimension.format(unpackWidth(size)));
        }
        return "DpSize.Unspecified";
    }
}
