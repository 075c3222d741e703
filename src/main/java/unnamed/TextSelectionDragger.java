/*
 * Turns pointer gestures into text selection changes on a FlowController. onProgress handles the
 * press: it moves the anchor handle, records the down position, then either places a collapsed
 * cursor at the touched offset or, where textDelegate.f holds, builds a selection there and
 * remembers its start offset. onSeek sums the drag deltas into a new position, recomputes start
 * and end offsets, writes the selection and chooses which handle follows the pointer. onStart and
 * onCancel both call reset, which clears gesture state only once a press has been recorded.
 */
package unnamed;

public final class TextSelectionDragger implements PlayerCallback {
    public final FlowController editor;
    public final Clipboard clipboard;
    /**
     * Pointer position at press; holds the unspecified value whenever no gesture is active, which
     * is what reset tests.
     */
    public long downPosition;
    public long dragAmount;
    public SelectionAnchor anchorHandle;
    /**
     * Stays true until a cursor is placed or a drag changes the selection; reset calls editor.r
     * only while it is still true.
     */
    public boolean collapsed;
    public Adjustment adjustment;
    /**
     * -1 means no start offset is anchored yet; otherwise the high 32 bits of an earlier
     * selection.
     */
    public int startOffset;

    public TextSelectionDragger(FlowController editor, Clipboard clipboard) {
        this.editor = editor;
        this.clipboard = clipboard;
        this.startOffset = -1;
        // Unspecified position.
        this.downPosition = 9205357640488583168L;
        this.dragAmount = 0L;
        this.anchorHandle = SelectionAnchor.SelectionEnd;
        this.collapsed = true;
        this.adjustment = Tag2.J;
    }

    @Override
    public final void onProgress(long pos, Adjustment adjustment) {
        FlowController editor = this.editor;
        TextLayout editorState = editor.a;
        TextResult textDelegate = editor.b;
        // Nothing happens unless editor.i is set.
        if (editor.i) {
            editor.A(this.anchorHandle, pos);
            editor.w(false);
            editor.r.setValue(SelectionState.Touch);
            this.downPosition = pos;
            this.dragAmount = 0L;
            editor.w = -1;
            this.collapsed = true;
            this.adjustment = adjustment;
            // Without textDelegate.c() only the handle and the gesture fields are updated.
            if (textDelegate.c() != null) {
                // Where f does not hold, collapse to a cursor: a touched offset of 7 gives the
                // range (7,7).
                if (!textDelegate.f(pos)) {
                    int rawOffset = textDelegate.d(pos, true);
                    FeedbackHandler feedbackHandler = editor.k;
                    if (feedbackHandler != null) {
                        ((FeedbackHandlerImpl) feedbackHandler).a(0);
                    }
                    editorState.getClass();
                    editorState.m(TextRangeFactory.a(rawOffset, rawOffset));
                    editor.w(true);
                    this.collapsed = false;
                    editor.x(SelectionMode.Cursor);
                    return;
                }

                // Empty text leaves the selection untouched.
                if (editorState.f().p.length() != 0) {
                    int offset = textDelegate.d(pos, true);
                    long startSelection = editor.B(
                            new TextFieldContent(editorState.f(), ru5.b, null, null, null, null, null, 124),
                            offset, offset, false, this.adjustment, false, false, new SelectionHook(0)
                    );
                    editorState.m(startSelection);
                    editor.x(SelectionMode.Selection);
                    // The high 32 bits of the packed range are the start offset, which later drags
                    // keep as their fixed end.
                    this.startOffset = (int) (startSelection >> 32);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        reset();
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    // Extends the selection while the pointer is dragged.
    @Override
    public final void onSeek(long rawOffset) {
        FlowController editor = this.editor;
        TextLayout editorState = editor.a;
        TextResult textDelegate = editor.b;

        if (!editor.i || textDelegate.c() == null || editorState.f().p.length() == 0) {
            return; // Selection/dragging not allowed anyways, bail out.
        }

        // dragAmount sums every delta since the press, so newPosition is the down position plus
        // that sum.
        this.dragAmount = wu3.g(dragAmount, rawOffset);
        long newPosition = wu3.g(downPosition, dragAmount);
        // Get start offsets and end offsets
        int startOffsetLocal;
        int endOffsetLocal;
        Adjustment adjustmentToUse;
        // Selection path, taken once a start offset is anchored or the new position satisfies f.
        if (this.startOffset >= 0 || textDelegate.f(newPosition)) {
            hu5 actual = textDelegate.c();
            int length = (actual != null && actual.a.a != null) ? actual.a.a.o.length() : 0;

            Integer valid = this.startOffset;
            // A stored start past the current text length is dropped, falling back to the offset
            // under the down position.
            if (this.startOffset < 0 || valid > length) {
                valid = null;
            }

            startOffsetLocal = valid != null ? (int)valid : textDelegate.d(downPosition, false);
            endOffsetLocal = textDelegate.d(newPosition, false);
            // With nothing anchored, a drag that stays on one offset changes nothing.
            if (this.startOffset < 0 && startOffsetLocal == endOffsetLocal) {
                return;
            }
            adjustmentToUse = this.adjustment;
            editor.x(SelectionMode.Selection);
        } else {
            startOffsetLocal = textDelegate.d(downPosition, true);
            endOffsetLocal = textDelegate.d(newPosition, true);
            // Cursor path: equal offsets use the default Tag2.J adjustment.
            if (startOffsetLocal == endOffsetLocal) {
                adjustmentToUse = Tag2.J;
            } else {
                adjustmentToUse = this.adjustment;
            }
        }

        long oldValue = editorState.f().q;
        long targetValue = editor.B(editorState.f(), startOffsetLocal, endOffsetLocal, false, adjustmentToUse, false, false, new SelectionHook(9));

        // The first result for which ru5.d is false anchors startOffset.
        if (this.startOffset == -1 && !ru5.d(targetValue)) {
            this.startOffset = (int) (targetValue >> 32);
        }

        // Reverse.
        if (ru5.h(targetValue)) {
            // Swaps the halves, so start 9 and end 3 become start 3 and end 9.
            targetValue = TextRangeFactory.a((int) (targetValue & 0xFFFFFFFFL), (int) (targetValue >> 32));
        }

        if (!ru5.c(targetValue, oldValue)) {
            // The end that moved, or a midpoint that moved forward, takes the end handle.
            int newStart = (int) (targetValue >> 32);
            int oldStart = (int) (oldValue >> 32);
            SelectionAnchor anchor = SelectionAnchor.SelectionStart;
            // E.g. old (2,5) to new (2,8) picks the end handle; to (1,5) the start handle; to
            // (4,9) the end handle, as the midpoint rises from 3.5 to 6.5.
            if (newStart == oldStart || (int) (targetValue & 0xFFFFFFFFL) != (int) (oldValue & 0xFFFFFFFFL)) {
                if (newStart == oldStart && (int) (targetValue & 0xFFFFFFFFL) != (int) (oldValue & 0xFFFFFFFFL)
                        || (newStart + (int) (targetValue & 0xFFFFFFFFL)) / 2.0F > (oldStart + (int) (oldValue & 0xFFFFFFFFL)) / 2.0F) {
                    anchor = SelectionAnchor.SelectionEnd;
                }
            }
            this.anchorHandle = anchor;
            this.collapsed = false;
        }

        // Skipped only when a selection for which ru5.d is false would become one for which it is
        // true.
        if (ru5.d(oldValue) || !ru5.d(targetValue)) {
            editorState.m(targetValue);
        }

        // The chosen handle follows the dragged position.
        editor.A(this.anchorHandle, newPosition);
    }

    public final void reset() {
        // Only while a gesture is in progress, i.e. the down position is specified.
        if ((downPosition & 0x7fffffff7fffffffL) != 9205357640488583168L) {
            editor.b();
            this.startOffset = -1;
            this.downPosition = 9205357640488583168L;
            this.dragAmount = 0L;
            editor.w = -1;
            this.adjustment = Tag2.J;
            editor.r.setValue(SelectionState.None);
            clipboard.a();

            // editor.r runs only when neither the press nor any drag cleared collapsed.
            if (this.collapsed) {
                editor.r();
            }
        }
    }

    @Override
    public final void onCancel() {
        reset();
    }
}
