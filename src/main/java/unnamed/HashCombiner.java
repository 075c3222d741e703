/*
 * Steps of a data class's hashCode: adds a field's hash to the running value and multiplies by the
 * factor, e.g. combineString(kind * 31, 31, content) for the second of several fields. A null field
 * adds 0.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;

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

    /*
     * R8 merged the outlined pieces of the settings and address-card composables under this name
     * too: the group a when's impossible branch opens and closes before it throws, and a string
     * resource read inside its own replace group. The boolean is the outliner's unused flag
     * (false at every call).
     */

    /**
     * Opens and closes the replace group key of an exhaustive when's other branch; the caller
     * throws the exception returned.
     */
    public static NoWhenBranchMatchedException unreachable(int key, Composer composer, boolean unused) {
        composer.startReplaceGroup(key);
        composer.endReplaceGroup();
        return new NoWhenBranchMatchedException();
    }

    /** The same as unreachable, under the name SettingsScreensKt calls it by. */
    public static NoWhenBranchMatchedException noWhenBranch(int key, Composer composer, boolean unused) {
        return unreachable(key, composer, unused);
    }

    /** stringResource(id) inside the replace group key (the composer is passed twice by R8's outliner). */
    public static String groupedString(Composer composer, int key, int id, Composer same, boolean unused) {
        composer.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(id, composer, 0);
        composer.endReplaceGroup();
        return text;
    }

    /** The same as groupedString, under the name AddressCardKt calls it by. */
    public static String resourceOrDefault(Composer composer, int key, int id, Composer same, boolean unused) {
        return groupedString(composer, key, id, same, unused);
    }

    /**
     * The error a composable's switch over a value with no branch gives (RouteContentRenderer's
     * settings pages): an unknown group key, named with it.
     */
    public static IllegalStateException unexpectedGroup(int key, Composer composer, boolean inserting) {
        return new IllegalStateException("No composable branch for group " + key);
    }
}
