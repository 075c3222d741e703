/*
 * Copies the given SlotValues with hour, minute and second clamped.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class TimeClampFunction implements Function1 {
    public final int hour;
    public final int minute;
    public final int second;


    public TimeClampFunction(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        SlotValues values = (SlotValues) o;
        int hourValue = this.hour;
        // hour is clamped to 0..7. At 7, minute and second are forced to 0. Otherwise minute is
        // clamped to 0..23 and second to 0..59, except that when hour and minute are both 0 the
        // second has a floor of 5. Examples: (0,0,2) gives (0,0,5); (9,30,10) gives (7,0,0);
        // (2,-3,70) gives (2,0,59).
        int clampedHour = RangesKt.coerceIn(hourValue, 0, 7);
        if (clampedHour == 7) {
            return SlotValues.copy(values, null, 7, 0, 0, 1);
        }
        int minuteValue = this.minute;
        int clampedMinute = RangesKt.coerceIn(minuteValue, 0, 23);
        return SlotValues.copy(values, null, clampedHour, clampedMinute, RangesKt.coerceIn(this.second, (clampedHour == 0 && clampedMinute == 0) ? 5 : 0, 59), 1);
    }
}
