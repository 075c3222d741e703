/*
 * The calendar ResourceSupplier kind 23 supplies for a time zone: the current time in that zone.
 * Nothing in the tree creates that kind, so what read it is not known beyond the zone it takes.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

public final class ZoneEntries {

    private ZoneEntries() {
    }

    public static Calendar of(TimeZone zone) {
        return Calendar.getInstance(zone);
    }
}
