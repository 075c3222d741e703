/*
 * R8's outlines of the hashCode steps of Kotlin data classes, as the decompiled value classes call
 * them: one field folded in, (hash + field's hash) * multiplier.
 */
package unnamed;

public final class HashUtil {

    private HashUtil() {
    }

    public static int d(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int mixHash(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
