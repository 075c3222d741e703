/*
 * A navigation back stack entry as the decompiled code reads it: its destination and arguments.
 */
package unnamed;

public final class RouteEntry {
    public final androidx.navigation.NavBackStackEntry entry;
    public final RouteDestination destination;

    public RouteEntry(androidx.navigation.NavBackStackEntry entry) {
        this.entry = entry;
        this.destination = new RouteDestination(entry.getDestination());
    }

    public android.os.Bundle arguments() {
        return entry.getArguments();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RouteEntry && ((RouteEntry) other).entry == entry;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(entry);
    }
}
