/*
 * Helpers R8 outlined from several call sites under one short name: string building (i, j), the
 * route navigation RouteNavigator does for prefixed routes (y) and the end of a layout node whose
 * content is drawn with it (v).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import kotlin.jvm.functions.Function2;

public final class wv1 {
    private wv1() {
    }

    /** Five pieces joined, e.g. "toIndex (", 5, ") is greater than size (", 3, ")." */
    public static String i(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    /** Three strings joined. */
    public static String j(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Draws a layout node's [content] with the [changed] flags and, when [endNode] is set, closes
     * the node the caller started.
     */
    public static void v(int changed, Function2 content, Composer composer, boolean endNode) {
        content.invoke(composer, changed);
        if (endNode) {
            composer.endNode();
        }
    }

    /** Navigates [navigator] to the route [prefix] followed by the already encoded [value]. */
    public static void y(String prefix, String value, NavController navigator) {
        navigator.navigate(prefix + value);
    }
}
