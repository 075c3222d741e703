/*
 * Reports duration -1, position 0 for any input and a fixed rate, on top of a FixedClock built
 * from the given position.
 */
package unnamed;

public final class UnknownDurationSource extends FixedClock implements DurationSource {
    public UnknownDurationSource(long position) {
        super(position);
    }

    @Override
    public final long getDuration() {
        return -1L;
    }

    @Override
    public final long getPositionUs(long position) {
        return 0L;
    }

    @Override
    public final int getRate() {
        return -2147483647;
    }
}
