/*
 * A destination listener registered on the navigation controller (UiActionHandler kind 0); it
 * reports to its Destination that navigation happened.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class NavListener implements NavController.OnDestinationChangedListener {
    public final Destination destination;

    public NavListener(Destination destination) {
        this.destination = destination;
    }

    /** Called with the route navigated to; any route but the feed emits "navigation". */
    public void onDestinationChanged(String route) {
        if (!"feed".equals(route)) {
            this.destination.events.emit("navigation");
        }
    }

    /** The controller's callback: the new destination's route, as onDestinationChanged(String). */
    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        onDestinationChanged(destination.getRoute());
    }
}
