/*
 * The drag state of a reorderable list: d holds the key of the item being dragged (null when none),
 * a turns an item into its key, e the dragged item's vertical offset.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

public final class ReorderDragState {
    public final Function1 a;
    public final MutableState d;
    public final Offset e;

    public ReorderDragState(Function1 a, MutableState d, Offset e) {
        this.a = a;
        this.d = d;
        this.e = e;
    }

    /** The dragged item's offset in pixels (h). */
    public interface Offset {
        float h();
    }
}
