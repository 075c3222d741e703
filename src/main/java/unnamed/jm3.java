/*
 * No-argument navigation callbacks over ProfileScreen's controller (R8 merged them; the kind byte
 * tells them apart). Kind 18 goes home: back to the feed, the graph's start, dropping what was
 * opened above it. Kind 19 runs once the shell has opened a notification's conversation or
 * messages: the feed stays below what was opened, so back returns to it. Kind 20 goes back one
 * screen, only while the current one is resumed, so a double tap cannot pop two screens.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class jm3 implements Function0 {
    public final NavController navController;
    public final byte kind;

    public jm3(NavController navController, byte kind) {
        this.navController = navController;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 18:
                navController.popBackStack("feed", false, false);
                break;
            case 19: {
                // The opened screen sits right above the feed: anything between is dropped.
                NavBackStackEntry opened = navController.getCurrentBackStackEntry();
                if (opened != null && opened.getDestination().getRoute() != null
                        && !"feed".equals(opened.getDestination().getRoute())) {
                    String route = opened.getDestination().getRoute();
                    NavBackStackEntry previous = navController.getPreviousBackStackEntry();
                    while (previous != null && !"feed".equals(previous.getDestination().getRoute())) {
                        if (!navController.popBackStack()) {
                            break;
                        }
                        previous = navController.getPreviousBackStackEntry();
                    }
                }
                break;
            }
            default: {
                NavBackStackEntry entry = navController.getCurrentBackStackEntry();
                if (entry != null && entry.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    navController.popBackStack();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
