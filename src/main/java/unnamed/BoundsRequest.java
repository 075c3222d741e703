/*
 * Holds a bounds source together with the continuation awaiting it and renders both in a readable
 * debug string.
 */
package unnamed;

/**
 * Pairs a bounds source with the continuation waiting on it.
 */
public final class BoundsRequest {

    public final Bounds bounds;

    public final CancellableContinuation continuation;

    public BoundsRequest(final Bounds bounds, final CancellableContinuation continuation) {
        this.bounds = bounds;
        this.continuation = continuation;
    }

    @Override
    public final String toString() {
        CancellableContinuation request = this.continuation;
        // The tracker label appears only when the continuation's context carries a
        // TrackerRefreshElement.
        Object trackerKey = (TrackerRefreshElement) request.context.get(TrackerRefreshElement.KEY);
        String prefix = "Room Invalidation Tracker Refresh";
        if (trackerKey == null)
            prefix = null;
        int hashCode = this.hashCode();
        CommonKt.checkRadix(16);
        // For example, a hash code of 255 gives "ff", so the output starts with "Request@ff(" when
        // no label applies.
        String hashString = Integer.toString(hashCode, 16);
        return "Request@" + hashString + (prefix != null
                ? Keys.wrap("[", prefix, "](") : "(") + "currentBounds()=" + this.bounds.currentBounds()
                + ", continuation=" + request + ")";
    }
}
