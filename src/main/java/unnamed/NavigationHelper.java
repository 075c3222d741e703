/*
 * Navigates to a route made of a prefix and an encoded value.
 */
package unnamed;

public final class NavigationHelper {
    private NavigationHelper() {
    }

    public static void openRoute(String prefix, String value, RouteController controller) {
        RouteController.navigateTo(controller, prefix + value);
    }
}
