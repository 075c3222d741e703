/*
 * Options of a navigation RouteController makes, by kind: 22 (the only kind built) opens the route
 * as a single top copy.
 */
package unnamed;

public final class RouteOptions implements kotlin.jvm.functions.Function1<androidx.navigation.NavOptionsBuilder, kotlin.Unit> {
    public final byte kind;

    public RouteOptions(byte kind) {
        this.kind = kind;
    }

    @Override
    public kotlin.Unit invoke(androidx.navigation.NavOptionsBuilder builder) {
        builder.setLaunchSingleTop(true);
        return kotlin.Unit.INSTANCE;
    }
}
