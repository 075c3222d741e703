/*
 * Wraps an int holding an unsigned 32-bit value, with unsigned ordering and text.
 */
package unnamed;

public final class UInt implements Comparable {
    public final int value;

    public UInt(int value) {
        this.value = value;
    }

    public static String asString(int i) {
        // Masking into a long gives the unsigned value; for example, -1 prints 4294967295.
        return String.valueOf(i & 4294967295L);
    }

    @Override
    public final int compareTo(Object obj) {
        int other = ((UInt) obj).value;
        // Flipping the sign bit maps unsigned order onto signed order, so -1 (the unsigned
        // maximum) sorts after 1.
        return Objects2.compare(this.value ^ Integer.MIN_VALUE, other ^ Integer.MIN_VALUE);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof UInt) {
            int other = ((UInt) obj).value;
            if (this.value == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return asString(this.value);
    }
}
