/*
 * Seek index over a media stream split into chunks, held as parallel per-chunk arrays of byte
 * sizes, byte offsets, durations and start times in microseconds. The constructor derives the
 * total duration from the last chunk, and getSeekPoints maps a time to one or two chunk start
 * positions.
 */
package unnamed;

import java.util.Arrays;

public final class ChunkIndex implements Clock {
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durationsUs;
    public final long[] timesUs;

    public final int length;
    public final long totalDurationUs;

    /**
     * The arrays are expected to have the same length as sizes. The total is the last chunk's
     * start plus its duration: a start of 9000000 and a duration of 1000000 give 10000000. With no
     * chunks it is 0.
     */
    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        int length2 = sizes.length;
        this.length = length2;
        if (length2 > 0) {
            this.totalDurationUs = durationsUs[length2 - 1] + timesUs[length2 - 1];
        } else {
            this.totalDurationUs = 0;
        }
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekResult getSeekPoints(long timeUs) {
        long[] times = this.timesUs;
        int index = MediaUtil.binarySearchFloor(times, timeUs, true);
        long floorTime = times[index];
        long[] chunkOffsets = this.offsets;
        SeekPosition point = new SeekPosition(floorTime, chunkOffsets[index]);
        // A single point is returned on an exact hit or at the last chunk. Otherwise the chunk
        // after it is added as the upper bound: if the search lands on chunk 1 of starts [0,
        // 2000000, 4000000] for 3000000, the points are chunks 1 and 2.
        if (floorTime >= timeUs || index == this.length - 1) {
            return new SeekResult(point, point);
        }
        int i = index + 1;
        return new SeekResult(point, new SeekPosition(times[i], chunkOffsets[i]));
    }

    @Override
    public final long getDurationUs() {
        return this.totalDurationUs;
    }

    @Override
    public final String toString() {
        return "ChunkIndex(length=" + this.length + ", sizes=" + Arrays.toString(this.sizes) + ", offsets=" + Arrays.toString(this.offsets) + ", timeUs=" + Arrays.toString(this.timesUs) + ", durationsUs=" + Arrays.toString(this.durationsUs) + ")";
    }
}
