/*
 * Adapts drag-and-drop events to a set of callbacks. Enter, exit and end events go straight to
 * their callbacks. A move is handled here: the pointer is hit-tested against the target's text
 * layout, and a collapsed selection and a cursor handle are placed at that spot. A drop first runs
 * prepareDrop, then hands the wrapped clip data and description to drop.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.view.DragEvent;

/**
 * Forwards drag-and-drop events to callbacks; while a drag moves, places the
 * cursor under it.
 */
public final class DragHandler implements DragListener {
    public final DragCallback prepareDrop;
    public final DragDropCallback drop;
    public final DragCallback dragEnter;
    public final DragCallback dragTarget;
    public final DragCallback dragExit;
    public final DragCallback dragEnd;

    public DragHandler(DragCallback prepareDrop, DragDropCallback drop, DragCallback dragEnter, DragCallback dragTarget, DragCallback dragExit, DragCallback dragEnd) {
        this.prepareDrop = prepareDrop;
        this.drop = drop;
        this.dragEnter = dragEnter;
        this.dragTarget = dragTarget;
        this.dragExit = dragExit;
        this.dragEnd = dragEnd;
    }

    /**
     * Nothing happens when a drag starts; work begins with enter or move events.
     */
    @Override
    public final void onDragStarted(DragEventHolder event) {
    }

    @Override
    public final void onDragMoved(DragEventHolder event) {
        DragEvent e = event.event;
        // Pack x and y into one long offset.
        long position = (long) Float.floatToRawIntBits(e.getX()) << 32 | Float.floatToRawIntBits(e.getY()) & 0xffffffffL;
        // The target state is read from the dragTarget callback's own field; this class never
        // invokes that callback.
        DragTargetState target = dragTarget.target;
        LayoutCoordinates layout = target.layout.get();
        // The position is converted into layout-local coordinates only when a layout exists and is
        // attached; otherwise the raw event position is used.
        if (layout != null && layout.isAttached())
            position = layout.toPosition(position);
        int offset = target.layout.hitTest(position, true);
        // A negative offset means no hit, so the selection stays as it was; otherwise it collapses
        // to a caret at that offset.
        if (offset >= 0)
            target.selection.select(IndexRangeCoercionModuleKt.IndexRange(offset, offset));
        target.handleState.update(PointerKind.Cursor, position);
    }

    @Override
    public final void onDragEntered(DragEventHolder event) {
        dragEnter.invoke(event);
    }

    @Override
    public final void onDragExited(DragEventHolder event) {
        dragExit.invoke(event);
    }

    @Override
    public final boolean onDropped(DragEventHolder event) {
        prepareDrop.invoke(event);
        DragEvent e = event.event;
        ClipData rawClip = e.getClipData();
        ClipDataHolder clipData = new ClipDataHolder(rawClip);
        ClipDescription rawDescription = e.getClipDescription();
        ClipDescriptionHolder clipDescription = new ClipDescriptionHolder(rawDescription);
        drop.invoke(clipData, clipDescription);
        // The drop is always reported as handled, whatever the drop callback did.
        return true;
    }

    @Override
    public final void onDragEnded(DragEventHolder event) {
        dragEnd.invoke(event);
    }
}
