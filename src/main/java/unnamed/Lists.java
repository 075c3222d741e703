/*
 * Small shared helpers the decompiled code reaches under one name; so far the route helper the
 * navigation lambdas use.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function2;

public final class Lists {
    private Lists() {
    }

    /** Navigates to the route made of a prefix such as "thread/" and an already encoded value. */
    public static void navigateWithPath(String prefix, String value, NavController navController) {
        navController.navigate(prefix.concat(value));
    }

    /** The last toString step of an int field: its value and the closing character. */
    public static String appendWithChar(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** The text of a value outside an enum-like range: the prefix, the number and the suffix. */
    public static String describeInvalid(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Runs a composable slot with the given changed flags, then closes the node (node true) or the
     * replace group (node false) the caller opened for it: a row's or box's last child.
     */
    public static void drawPlaceholder(int changed, Function2 content, Composer composer, boolean node) {
        content.invoke(composer, Integer.valueOf(changed));
        if (node) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
    }
}
