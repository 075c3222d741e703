/*
 * Small shared helpers the decompiled code reaches under one name; so far the route helper the
 * navigation lambdas use.
 */
package unnamed;

import androidx.navigation.NavController;

public final class Lists {
    private Lists() {
    }

    /** Navigates to the route made of a prefix such as "thread/" and an already encoded value. */
    public static void navigateWithPath(String prefix, String value, NavController navController) {
        navController.navigate(prefix.concat(value));
    }
}
