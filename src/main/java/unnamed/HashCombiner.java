/*
 * Steps of a data class's hashCode: adds a field's hash to the running value and multiplies by the
 * factor, e.g. combineString(kind * 31, 31, content) for the second of several fields. A null field
 * adds 0.
 */
package unnamed;

import java.util.List;

public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combineString(int acc, int factor, String value) {
        return (acc + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int combineList(int acc, int factor, List value) {
        return (acc + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int combineLong(int acc, int factor, long value) {
        return (acc + Long.hashCode(value)) * factor;
    }

    public static int combineBoolean(int acc, int factor, boolean value) {
        return (acc + Boolean.hashCode(value)) * factor;
    }
}
