/*
 * Holds a start and end time in nanoseconds plus a peak level, each either marked unset by a
 * sentinel value or left at zero.
 */
package unnamed;

public final class TimingState {

    public long endTimeNanos;
    public float peakLevel;
    public long startTimeNanos;

    // Starts with sentinel values that mark each field as not set.
    public TimingState() {
        startTimeNanos = -9223372036854775807L;
        peakLevel = -3.4028235E38F;
        endTimeNanos = -9223372036854775807L;
    }

    // Leaves every field at its zero default.
    public TimingState(int i) {}
}
