/*
 * Mutable pair of long bounds. The no-argument constructor leaves both at one above
 * Long.MIN_VALUE, and the three-argument form ignores its int.
 */
package unnamed;

public final class LongPair {
    public long start = -9223372036854775807L;
    public long end = -9223372036854775807L;

    public LongPair() {
    }

    public LongPair(int ignored, long startIndex, long endIndex) {
        this.start = startIndex;
        this.end = endIndex;
    }

    public LongPair(long startIndex, long endIndex) {
        this.start = startIndex;
        this.end = endIndex;
    }
}
