/*
 * Answers seek requests from per-track tables of timestamps and byte positions, held in two
 * parallel SparseArrays keyed by track id. getSeekPoints picks the tables for the configured
 * track, falling back to the first entry, and maps a requested time to one stored time and
 * position. The stream always reports itself seekable, with a fixed duration given at
 * construction.
 */
package unnamed;

import android.util.SparseArray;

public final class TimestampSeekMap implements SeekMap {
    public final SparseArray timesUsByTrack;
    public final SparseArray positionsByTrack;
    public final long durationUs;
    public final long startPosition;
    public final int trackId;

    public TimestampSeekMap(SparseArray timesUsByTrack, SparseArray positionsByTrack, long durationUs, long startPosition, int trackId) {
        this.timesUsByTrack = timesUsByTrack;
        this.positionsByTrack = positionsByTrack;
        this.durationUs = durationUs;
        this.startPosition = startPosition;
        this.trackId = trackId;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        SparseArray timesUsByTrack = this.timesUsByTrack;
        int trackId = this.trackId;
        long[] timesUs = (long[]) timesUsByTrack.get(trackId);
        SparseArray positionsByTrack = this.positionsByTrack;
        long[] positions = (long[]) positionsByTrack.get(trackId);
        if (timesUs == null || positions == null) {
            timesUs = (long[]) timesUsByTrack.get(trackId);
            positions = (long[]) positionsByTrack.get(trackId);
            if (timesUs == null || positions == null) {
                // Fall back to the first track's tables
                timesUs = (long[]) timesUsByTrack.valueAt(0);
                positions = (long[]) positionsByTrack.valueAt(0);
            }
        }
        // An empty table or a time before the first entry yields one point at time 0 with
        // startPosition; for times {1000, 5000}, a request for 500 gives (0, startPosition).
        if (timesUs.length == 0 || timeUs < timesUs[0]) {
            SeekPoint start = new SeekPoint(0L, this.startPosition);
            return new SeekPoints(start, start);
        }
        // timesUs and positions are read at the same index, so both arrays have to be equally long
        // and ordered together.
        int index = g86.d(timesUs, timeUs, true);
        SeekPoint point = new SeekPoint(timesUs[index], positions[index]);
        // Both seek points are the same, so callers get a single target rather than a bracketing
        // pair.
        return new SeekPoints(point, point);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
