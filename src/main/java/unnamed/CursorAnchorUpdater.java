/*
 * Produces the CursorAnchorInfo that describes caret, composition and editor geometry to an input
 * method. buildCursorAnchorInfo reads the coordinates and layout held by the TextLayoutTracker and
 * the current value of the EditorState. It expresses everything in the text node's local space,
 * together with a local-to-screen matrix, and fills a reused builder. The four boolean fields are
 * read on each call and choose which parts are included. Nothing is built unless every coordinate
 * source is attached and a layout exists.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.inputmethod.CursorAnchorInfo;

public final class CursorAnchorUpdater {
    /**
     * Shared across calls, and reset at the start of each build so that selection or character
     * bounds from an earlier result do not carry into the next.
     */
    public final CursorAnchorInfo.Builder infoBuilder = new CursorAnchorInfo.Builder();
    public final Matrix matrix = new Matrix();
    /**
     * Scratch values for the local-to-screen transform, rewritten to identity before each use.
     */
    public final float[] matrixValues = MatrixOps.create();
    public PendingRequest pendingSelection;
    public boolean includeCharacterBounds;
    public boolean includeEditorBounds;
    public boolean showComposingBounds;
    public boolean showInsertionMarker;
    public final Clip layoutSource;
    public final TextLayoutTracker selectionState;
    public final TaskScope scope;
    public final EditorState textLayout;

    public CursorAnchorUpdater(EditorState editorState, TextLayoutTracker state, Clip clip, TaskScope taskScope) {
        this.textLayout = editorState;
        this.selectionState = state;
        this.layoutSource = clip;
        this.scope = taskScope;
    }

    /**
     * Returns null when the text, decorator or core coordinates are missing or detached, or when
     * there is no layout result. Otherwise every rectangle is in the text node's local
     * coordinates, and the matrix maps them to the screen.
     */
    public final CursorAnchorInfo buildCursorAnchorInfo() {
        TextLayoutTracker state = this.selectionState;
        NodeCoordinates textCoordinates = state.textCoordinates();
        if (textCoordinates != null) {
            if (!textCoordinates.isAttached()) {
                textCoordinates = null;
            }
            if (textCoordinates != null) {
                NodeCoordinates decoratorCoordinates = (NodeCoordinates) state.decoratorCoordinates.getValue();
                if (decoratorCoordinates != null) {
                    if (!decoratorCoordinates.isAttached()) {
                        decoratorCoordinates = null;
                    }
                    if (decoratorCoordinates != null) {
                        NodeCoordinates coreCoordinates = state.coreCoordinates();
                        if (coreCoordinates != null) {
                            if (!coreCoordinates.isAttached()) {
                                coreCoordinates = null;
                            }
                            if (coreCoordinates != null) {
                                LayoutResult layout = state.layoutResult();
                                if (layout != null) {
                                    EditorValue value = this.textLayout.currentValue();
                                    float[] values = this.matrixValues;
                                    // Starting from identity makes transformToScreen yield only
                                    // the text node's own transform, not one compounded with a
                                    // previous call's values.
                                    MatrixOps.resetToIdentity(values);
                                    textCoordinates.transformToScreen(values);
                                    Matrix matrix2 = this.matrix;
                                    ThreadContext.setFrom(matrix2, values);
                                    // The decorator and core boxes are their size rectangles moved
                                    // to where they sit inside the text node, so they share a
                                    // space with the cursor and character rectangles. The
                                    // decorator box serves below as the visible area.
                                    FloatRect decoratorBounds = Geometry.sizeRect(decoratorCoordinates).translate(textCoordinates.localPositionOf(decoratorCoordinates, 0L));
                                    FloatRect coreBounds = Geometry.sizeRect(coreCoordinates).translate(textCoordinates.localPositionOf(coreCoordinates, 0L));
                                    long selection = value.selection;
                                    TextSpan composition = value.composition;
                                    boolean insertionMarker = this.showInsertionMarker;
                                    boolean composingBounds = this.showComposingBounds;
                                    boolean editorBounds = this.includeEditorBounds;
                                    boolean lineBounds = this.includeCharacterBounds;
                                    CursorAnchorInfo.Builder builder = this.infoBuilder;
                                    builder.reset();
                                    builder.setMatrix(matrix2);
                                    int selectionStart = TextSpan.start(selection);
                                    builder.setSelectionRange(selectionStart, TextSpan.end(selection));
                                    ResolvedDirection rtl = ResolvedDirection.Rtl;
                                    if (insertionMarker) {
                                        if (selectionStart >= 0) {
                                            FloatRect cursor = layout.cursorRect(selectionStart);
                                            // The caret x is clamped to the layout width, which is
                                            // held in the upper 32 bits of the packed size.
                                            // Example: a width of 200 and a cursor left of 203.5
                                            // report x=200.
                                            float x = Flows.coerceIn(cursor.left, 0.0f, (int) (layout.size >> 32));
                                            boolean topVisible = RectOps.contains(decoratorBounds, x, cursor.top);
                                            boolean bottomVisible = RectOps.contains(decoratorBounds, x, cursor.bottom);
                                            boolean isRtl = layout.directionAt(selectionStart) == rtl;
                                            // 1: visible region, 2: invisible region, 4: right-to-left
                                            int flags = (topVisible || bottomVisible) ? 1 : 0;
                                            // Example: a top inside the decorator box with a
                                            // bottom outside it gives 1|2=3. Both inside gives 1,
                                            // and neither inside gives 2.
                                            if (!topVisible || !bottomVisible) {
                                                flags |= 2;
                                            }
                                            if (isRtl) {
                                                flags |= 4;
                                            }
                                            float bottom = cursor.bottom;
                                            // The cursor bottom is passed as both the baseline and
                                            // the bottom.
                                            builder.setInsertionMarkerLocation(x, cursor.top, bottom, bottom, flags);
                                        }
                                    }
                                    if (composingBounds) {
                                        // Without a composition both ends are -1. An empty or
                                        // reversed span fails the next test, so no composing text
                                        // or character bounds are added.
                                        int composingStart = composition != null ? TextSpan.start(composition.packed) : -1;
                                        int composingEnd = composition != null ? TextSpan.end(composition.packed) : -1;
                                        if (composingStart >= 0 && composingStart < composingEnd) {
                                            builder.setComposingText(composingStart, value.text.subSequence(composingStart, composingEnd));
                                            int length = composingEnd - composingStart;
                                            // Four floats per character: left, top, right and
                                            // bottom. Example: composition 3 to 5 gives 8 floats,
                                            // and index 4 reads entries 4 to 7.
                                            float[] boxes = new float[(length * 4)];
                                            layout.paragraphs.fillBoxes(SpanPacking.pack(composingStart, composingEnd), boxes);
                                            for (int index = composingStart; index < composingEnd; index++) {
                                                int offset = (index - composingStart) * 4;
                                                float left = boxes[offset];
                                                float top = boxes[offset + 1];
                                                float right = boxes[offset + 2];
                                                float bottom = boxes[offset + 3];
                                                // Bit 1 is set when the character box overlaps the
                                                // decorator box with positive area. Bit 2 is added
                                                // unless both the top-left and bottom-right corners
                                                // lie inside it, so a box straddling the edge gets
                                                // 3.
                                                int flags = ((decoratorBounds.left < right) & (left < decoratorBounds.right) & (decoratorBounds.top < bottom) & (top < decoratorBounds.bottom)) ? 1 : 0;
                                                if (!(RectOps.contains(decoratorBounds, left, top) && RectOps.contains(decoratorBounds, right, bottom))) {
                                                    flags |= 2;
                                                }
                                                boolean isRtl = layout.directionAt(index) == rtl;
                                                if (isRtl) {
                                                    flags |= 4;
                                                }
                                                builder.addCharacterBounds(index, left, top, right, bottom, flags);
                                            }
                                        }
                                    }
                                    // Editor bounds and visible line bounds use builder calls that
                                    // exist only from API 33 and API 34 respectively. Each is
                                    // therefore guarded by both the level check and its own flag.
                                    if (Build.VERSION.SDK_INT >= 33 && editorBounds) {
                                        EditorBoundsCompat.apply(builder, coreBounds);
                                    }
                                    if (Build.VERSION.SDK_INT >= 34 && lineBounds) {
                                        Defaults.addLineBounds(builder, layout, decoratorBounds);
                                    }
                                    return builder.build();
                                }
                                return null;
                            }
                            return null;
                        }
                        return null;
                    }
                    return null;
                }
                return null;
            }
            return null;
        }
        return null;
    }
}
