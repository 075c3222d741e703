/*
 * A window over a list of spans: offset is the index of the first span the window shows, and
 * moveTo shifts the window by a number of spans (MediaActionLambda kind 1 moves it onto a marker).
 */
package unnamed;

import java.util.List;

public final class Timeline {
    public final List spans;
    public int offset;

    public Timeline(List spans, int offset) {
        this.spans = spans;
        this.offset = offset;
    }

    /** The index of the span the marker points at, or -1. */
    public int indexOf(Marker marker) {
        return spans.indexOf(marker.item);
    }

    /** Shifts the window by delta spans, kept within the list. */
    public void moveTo(int delta) {
        offset = Math.max(0, Math.min(spans.size(), offset + delta));
    }
}
