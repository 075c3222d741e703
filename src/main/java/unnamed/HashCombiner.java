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

    /** A cache key: the prefix followed by the number, e.g. "video-frame:" and 12 give "video-frame:12". */
    public static String combine(String prefix, long value) {
        return prefix + value;
    }

    /** combineBoolean under the name the decompiled data classes call. */
    public static int combine(int acc, int factor, boolean value) {
        return (acc + Boolean.hashCode(value)) * factor;
    }

    /** The toString step of two flag fields: the first value, the second's label, its value, the next label. */
    public static void appendFlags(StringBuilder sb, boolean first, String label, boolean second, String nextLabel) {
        sb.append(first);
        sb.append(label);
        sb.append(second);
        sb.append(nextLabel);
    }

    /** The last toString step: the last flag's value and the closing text. */
    public static String finish(String suffix, StringBuilder sb, boolean last) {
        sb.append(last);
        sb.append(suffix);
        return sb.toString();
    }
}
