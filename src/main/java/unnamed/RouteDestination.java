/*
 * A navigation destination as the decompiled code reads it: its [info], which carries the route.
 */
package unnamed;

public final class RouteDestination {
    /** The destination's route, read as info.route. */
    public static final class Info {
        public final String route;

        public Info(String route) {
            this.route = route;
        }
    }

    public final Info info;

    public RouteDestination(androidx.navigation.NavDestination destination) {
        this.info = new Info(destination.getRoute());
    }
}
