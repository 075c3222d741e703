/*
 * A NavController as the decompiled code drives it: the back stack's top, the previous entry,
 * popping, looking an entry up by route, and navigating.
 */
package unnamed;

public final class RouteController {
    /** The back stack, read as stack.top(). */
    public final class Stack {
        public RouteEntry top() {
            androidx.navigation.NavBackStackEntry entry = navController.getCurrentBackStackEntry();
            return entry == null ? null : new RouteEntry(entry);
        }
    }

    public final androidx.navigation.NavController navController;
    public final Stack stack = new Stack();

    public RouteController(androidx.navigation.NavController navController) {
        this.navController = navController;
    }

    public RouteEntry previousEntry() {
        androidx.navigation.NavBackStackEntry entry = navController.getPreviousBackStackEntry();
        return entry == null ? null : new RouteEntry(entry);
    }

    public boolean popBack() {
        return navController.popBackStack();
    }

    /** The entry of [route] on the back stack; throws IllegalArgumentException when there is none. */
    public RouteEntry entryFor(String route) {
        return new RouteEntry(navController.getBackStackEntry(route));
    }

    public void navigate(String route, RouteOptions options) {
        navController.navigate(route, options);
    }

    public static void navigateTo(RouteController controller, String route) {
        controller.navController.navigate(route);
    }
}
