/*
 * A timeline whose window always describes one media entry and is marked dynamic.
 */
package unnamed;

public final class SourceTimeline extends MediaTimeline {
    public final MediaEntry mediaEntry;

    public SourceTimeline(MediaEntry mediaEntry) {
        this.mediaEntry = mediaEntry;
    }

    @Override
    public final Window2 getWindow(int windowIndex, Window2 window, long defaultPositionProjectionUs) {
        Object uid = Window2.ID;
        // Fills the caller's window in place with this entry and fixed flags and times;
        // windowIndex and the projection argument are not read.
        window.set(this.mediaEntry, false, true, null, 0L, -9223372036854775807L);
        window.isDynamic = true;
        return window;
    }
}
