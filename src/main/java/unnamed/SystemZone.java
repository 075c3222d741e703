/*
 * The device's time zone as ResourceSupplier kind 23 reads it when its value is built.
 */
package unnamed;

import java.util.TimeZone;

public final class SystemZone {

    private SystemZone() {
    }

    public static TimeZone current() {
        return TimeZone.getDefault();
    }
}
