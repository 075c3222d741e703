/*
 * A destination listener registered on the navigation controller (UiActionHandler kind 0); it
 * reports to its Destination that navigation happened.
 */
package unnamed;

public final class NavListener {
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
}
