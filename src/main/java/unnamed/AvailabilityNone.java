/*
 * No action is available.
 */
package unnamed;

/**
 * One shared instance, compared by reference, means that no action is available.
 */
public final class AvailabilityNone extends Availability {
    public static final AvailabilityNone INSTANCE = new AvailabilityNone();

    private AvailabilityNone() {
    }
}
