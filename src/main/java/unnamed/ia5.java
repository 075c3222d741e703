/*
 * A packed pair of floats in a box (a): an offset or a size (width high, height low).
 */
package unnamed;

public final class ia5 {
    public final long a;

    public ia5(long packed) {
        this.a = packed;
    }

    /** Whether a packed size has no area: its width or its height is zero or less. */
    public static boolean e(long size) {
        return Float.intBitsToFloat((int) (size >> 32)) <= 0.0f || Float.intBitsToFloat((int) (size & 4294967295L)) <= 0.0f;
    }
}
