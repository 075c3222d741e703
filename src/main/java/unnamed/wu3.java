/*
 * Packed two-float offsets (x in the high 32 bits, y in the low 32 bits, each as raw float bits),
 * Compose's Offset in a box (a) with the arithmetic the scroll bodies use.
 */
package unnamed;

public final class wu3 {
    public final long a;

    public wu3(long packed) {
        this.a = packed;
    }

    static float x(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    static float y(long packed) {
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }

    static long pack(float x, float y) {
        return (((long) Float.floatToRawIntBits(x)) << 32) | (((long) Float.floatToRawIntBits(y)) & 4294967295L);
    }

    /**
     * A copy with one axis replaced by value: mask 1 keeps x and replaces y, mask 2 keeps y and
     * replaces x (the bit of the axis left at its old value).
     */
    public static long a(long packed, float value, int mask) {
        return (mask & 1) != 0 ? pack(x(packed), value) : pack(value, y(packed));
    }

    /** Whether both offsets are the same value. */
    public static boolean c(long first, long second) {
        return first == second;
    }

    /** first minus second. */
    public static long f(long first, long second) {
        return pack(x(first) - x(second), y(first) - y(second));
    }

    /** first plus second. */
    public static long g(long first, long second) {
        return pack(x(first) + x(second), y(first) + y(second));
    }

    /** The offset scaled by factor. */
    public static long h(long packed, float factor) {
        return pack(x(packed) * factor, y(packed) * factor);
    }
}
