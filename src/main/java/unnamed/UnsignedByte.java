package unnamed;

/**
 * Wraps a byte and treats it as unsigned, 0 to 255, for ordering and printing.
 */
public final class UnsignedByte implements Comparable {
    public final byte data;

    public UnsignedByte(byte value) {
        this.data = value;
    }

    @Override
    public final int compareTo(Object obj) {
        byte other = ((UnsignedByte) obj).data;
        // Masking with 255 makes ordering unsigned: byte -1 becomes 255 and sorts above 127.
        return Objects2.compare(this.data & 255, other & 255);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof UnsignedByte) {
            byte other = ((UnsignedByte) obj).data;
            // Compares raw bytes, which matches the masked ordering because masking maps distinct
            // bytes to distinct values.
            if (this.data == other) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return Byte.hashCode(this.data);
    }

    public final String toString() {
        // For example, byte -128 prints as 128.
        return String.valueOf(this.data & 255);
    }
}
