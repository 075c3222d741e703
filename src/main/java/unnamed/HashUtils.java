/*
 * The hash step LiveStream.hashCode uses for a non-null field: adds the value's hash to the
 * running hash and multiplies by the factor.
 */
package unnamed;

public final class HashUtils {
    public static int addHash(int hash, int factor, Object value) {
        return (hash + value.hashCode()) * factor;
    }
}
