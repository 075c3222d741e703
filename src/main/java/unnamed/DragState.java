/*
 * The scrolling logic of one scrollable as the drag and overscroll bodies use it: its orientation
 * (d), its overscroll effect (b) and the source of the latest scroll (j). d(scope, delta, source)
 * scrolls by the delta's component along the orientation and returns what was consumed; m.o is
 * the logic that does the scrolling (itself unless nested) and k the scope it scrolls in.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import kotlin.jvm.functions.Function1;

public final class DragState {
    public final Orientation d;
    public final StretchOverscroll b;
    public byte j;
    public final Holder m = new Holder();
    public Object k;
    /** Scrolls by a float delta and returns the part it consumed. */
    public final Function1 scrollBy;
    /** Whether overscroll is shown for this scrollable. */
    public boolean overscrollEnabled = true;

    public DragState(Orientation orientation, StretchOverscroll overscroll, Function1 scrollBy) {
        this.d = orientation;
        this.b = overscroll;
        this.scrollBy = scrollBy;
        this.m.o = this;
    }

    /** Whether scroll deltas go through the overscroll effect. */
    public boolean b() {
        return this.b != null && this.overscrollEnabled;
    }

    public long d(Object scope, long delta, int source) {
        this.j = (byte) source;
        boolean horizontal = this.d == Orientation.Horizontal;
        float axis = horizontal ? wu3.x(delta) : wu3.y(delta);
        float consumed = ((Number) this.scrollBy.invoke(Float.valueOf(axis))).floatValue();
        return horizontal ? wu3.pack(consumed, 0.0f) : wu3.pack(0.0f, consumed);
    }

    /** The scrolling logic a drag is dispatched to. */
    public static final class Holder {
        public DragState o;
    }
}
