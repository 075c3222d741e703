/*
 * An action is waiting to run; the action itself when known.
 */
package unnamed;

public final class AvailabilityPending extends Availability {
    public final Object action;

    public AvailabilityPending(Object action) {
        this.action = action;
    }
}
