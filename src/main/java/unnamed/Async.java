/*
 * Range helpers (kotlin.ranges under R8's holder): a value clamped into a range, and the ints of
 * a range as a list.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class Async {
    private Async() {
    }

    public static int coerceIn(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    /** The ints from [from] up to but not including [until]. */
    public static IntList range(int from, int until) {
        return new IntList(from, until);
    }
}
