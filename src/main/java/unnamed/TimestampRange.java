/*
 * Holds a mutable start and end pair that callers may overwrite after construction.
 */
package unnamed;

public final class TimestampRange {
    public long endUs;
    public long startUs;

    /**
     * The leading int argument is not stored; only the two longs are kept.
     */
    public TimestampRange(int i, long j, long j2) {
        this.startUs = j;
        this.endUs = j2;
    }

    // Both ends start out unset.
    public TimestampRange() {
        this.startUs = -9223372036854775807L;
        this.endUs = -9223372036854775807L;
    }

    public TimestampRange(long j, long j2) {
        this.startUs = j;
        this.endUs = j2;
    }
}
