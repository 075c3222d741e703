/*
 * Nothing has been asked yet; the screen's supplier replaces it by pending or none.
 */
package unnamed;

public final class AvailabilityIdle extends Availability {
    public static final AvailabilityIdle INSTANCE = new AvailabilityIdle();

    private AvailabilityIdle() {
    }
}
