/*
 * A poll being composed: its option texts (items, at least two shown, padded with empty ones) and
 * how long it runs, in days, hours and minutes. copy and copy$default take the Kotlin default
 * mask of the decompiled callers: bit 0 keeps the items, bit 1 the days, bit 2 the hours, bit 3
 * the minutes.
 */
package unnamed;

import java.util.List;

public final class SlotValues {
    public final List items;
    public final int days;
    public final int hours;
    public final int minutes;

    public SlotValues(List items, int days, int hours, int minutes) {
        this.items = items;
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
    }

    public static SlotValues copy$default(SlotValues values, List items, int days, int hours, int minutes, int defaults) {
        return new SlotValues(
                (defaults & 1) != 0 ? values.items : items,
                (defaults & 2) != 0 ? values.days : days,
                (defaults & 4) != 0 ? values.hours : hours,
                (defaults & 8) != 0 ? values.minutes : minutes);
    }

    public static SlotValues copy(SlotValues values, List items, int days, int hours, int minutes, int defaults) {
        return copy$default(values, items, days, hours, minutes, defaults);
    }
}
