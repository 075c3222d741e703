/*
 * Depending on kind, draws an image shifted to a rectangle's origin (0), fills a float array with
 * character boxes for one paragraph's part of a text range (1), or draws a rotated progress arc
 * with an arrow (any other value). The fields payload, context, range and extra are cast to
 * different types for each kind, so the constructor arguments must match the kind. For kind 1,
 * invoking the block once per paragraph with the same IntHolder and FloatHolder carries the next
 * write position and the running vertical offset from one call to the next.
 */
package unnamed;

import android.text.Layout;

public final class DrawBlock implements Function1 {
    public final byte kind;
    public final Object payload;
    public final Object context;
    /**
     * A packed long whose meaning depends on kind: a text range for kind 1, a value passed
     * straight to drawImageDefaults for kind 0, and the arc color for other kinds.
     */
    public final long range;
    public final Object extra;

    /**
     * Builds the kind 1 block; writeIndex and lineOffset are read and advanced on every
     * invocation, which appends each paragraph's boxes after the previous one's.
     */
    public DrawBlock(long range, float[] outArray, IntHolder writeIndex, FloatHolder lineOffset) {
        this.kind = (byte) 1;
        this.payload = outArray;
        this.context = writeIndex;
        this.range = range;
        this.extra = lineOffset;
    }

    /**
     * Each kind casts payload, context and extra to its own types, so a mismatch between them and
     * kind makes invoke throw ClassCastException.
     */
    public DrawBlock(Object payload, Object context, long range, Object extra, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
        this.range = range;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object extra = this.extra;
        Object context = this.context;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                RectBB bounds = (RectBB) payload;
                ObjectHolder imageRef = (ObjectHolder) context;
                long range = this.range;
                ImageFilter filter = (ImageFilter) extra;
                CanvasScope scope = (CanvasScope) arg;
                scope.enter();
                float dx = bounds.x;
                float dy = bounds.y;
                DrawContextImpl drawContext = scope.drawContext;
                ((CanvasImpl) drawContext.canvasHolder.canvas).translate(dx, dy);
                // The translation is undone in finally, so a failing draw still leaves the canvas
                // origin as it was for later drawing.
                try {
                    DrawScope.drawImageDefaults(scope, (ImageBitmap) imageRef.value, range, 0L, 0.0F, filter, 0, 890);
                } finally {
                    ((CanvasImpl) drawContext.canvasHolder.canvas).translate(-dx, -dy);
                }
                return unit;
            }
            case 1: {
                float[] outArray = (float[]) payload;
                IntHolder writeIndex = (IntHolder) context;
                FloatHolder lineOffset = (FloatHolder) extra;
                ParagraphInfo info = (ParagraphInfo) arg;
                int startIndex = info.startIndex;
                TextParagraph paragraph = info.paragraph;
                int endIndex = info.endIndex;
                long range = this.range;
                // Clamps the requested range to this paragraph: range 5..20 over a paragraph
                // covering 10..30 gives start 10 and end 20, which toLocalIndex turns into offsets
                // in the paragraph's own text.
                int start = startIndex > TextRangeUtils.getStart(range) ? info.startIndex : TextRangeUtils.getStart(range);
                int end = endIndex >= TextRangeUtils.getEnd(range) ? TextRangeUtils.getEnd(range) : endIndex;
                long localRange = RangeUtils.pack(info.toLocalIndex(start), info.toLocalIndex(end));
                int arrayIndex = writeIndex.value;
                LineLayout lineLayout = paragraph.layout;
                int startOffset = TextRangeUtils.getStart(localRange);
                int endOffset = TextRangeUtils.getEnd(localRange);
                Layout textLayout = lineLayout.layout;
                int length = textLayout.getText().length();
                // Each check reports through Checks.illegalArgument; an empty clamped range, where
                // end equals start, fails the third check.
                if (startOffset < 0) {
                    Checks.illegalArgument("startOffset must be > 0");
                }
                if (startOffset >= length) {
                    Checks.illegalArgument("startOffset must be less than text length");
                }
                if (endOffset <= startOffset) {
                    Checks.illegalArgument("endOffset must be greater than startOffset");
                }
                if (endOffset > length) {
                    Checks.illegalArgument("endOffset must be smaller or equal to text length");
                }
                // Four floats per character: 3 characters written from index 8 need 12 free slots,
                // so the array needs length 20 or more.
                int requiredSize = (endOffset - startOffset) * 4;
                if (outArray.length - arrayIndex < requiredSize) {
                    Checks.illegalArgument("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4");
                }
                // endOffset is exclusive and may be the first offset of the next line, so the last
                // line is found from endOffset - 1.
                int line = lineLayout.getLineForOffset(startOffset);
                int lastLine = lineLayout.getLineForOffset(endOffset - 1);
                PositionCache cache = new PositionCache(lineLayout);
                // Writes left, top, right and bottom of every character's box.
                if (line <= lastLine) {
                    while (true) {
                        int lineStart = textLayout.getLineStart(line);
                        int lineEnd = lineLayout.getLineEnd(line);
                        // Walks only the characters where the requested range overlaps this line.
                        int offset = Math.max(startOffset, lineStart);
                        int lineLimit = Math.min(endOffset, lineEnd);
                        float top = lineLayout.getLineTop(line);
                        float bottom = lineLayout.getLineBottom(line);
                        // getParagraphDirection returns 1 for a left-to-right line.
                        boolean ltrLine = textLayout.getParagraphDirection(line) == 1;
                        for (; offset < lineLimit; offset++) {
                            boolean rtlChar = textLayout.isRtlCharAt(offset);
                            float left;
                            float right;
                            // For a right-to-left character, the position at offset gives the
                            // right edge and offset + 1 the left edge; the last cache flag is true
                            // exactly when the character's direction matches the line's.
                            if (ltrLine && !rtlChar) {
                                left = cache.get(offset, false, false, true);
                                right = cache.get(offset + 1, true, true, true);
                            } else if (ltrLine && rtlChar) {
                                right = cache.get(offset, false, false, false);
                                left = cache.get(offset + 1, true, true, false);
                            } else if (!ltrLine && rtlChar) {
                                right = cache.get(offset, false, false, true);
                                left = cache.get(offset + 1, true, true, true);
                            } else {
                                left = cache.get(offset, false, false, false);
                                right = cache.get(offset + 1, true, true, false);
                            }
                            outArray[arrayIndex] = left;
                            outArray[arrayIndex + 1] = top;
                            outArray[arrayIndex + 2] = right;
                            outArray[arrayIndex + 3] = bottom;
                            arrayIndex += 4;
                        }
                        if (line == lastLine) {
                            break;
                        }
                        line++;
                    }
                }
                // Second pass over only the boxes written in this call; with base 8 and 3
                // characters, indices 8, 12 and 16 are adjusted.
                int base = writeIndex.value;
                int limit = TextRangeUtils.getLength(localRange) * 4 + base;
                // Shift the boxes down by the height of the preceding paragraphs.
                for (int index = writeIndex.value; index < limit; index += 4) {
                    int topIndex = index + 1;
                    float topValue = outArray[topIndex];
                    float offsetY = lineOffset.value;
                    outArray[topIndex] = topValue + offsetY;
                    // Only top and bottom move; left and right stay in paragraph coordinates.
                    outArray[index + 3] += offsetY;
                }
                // Advancing both shared holders makes the next paragraph's call start after these
                // boxes and sit lower by this paragraph's height: after a paragraph of height 40,
                // the next one's tops and bottoms get 40 more.
                writeIndex.value = limit;
                lineOffset.value += paragraph.height;
                return unit;
            }
            default: {
                RefreshState state = (RefreshState) payload;
                ValueState alphaState = (ValueState) context;
                long color = this.range;
                PathWrapper arrowPath = (PathWrapper) extra;
                DrawScope scope = (DrawScope) arg;
                float progress = state.getProgress();
                // Progress up to 0.4 maps to 0 and progress 1 maps to 1; progress 0.7 gives (0.7 -
                // 0.4) * 5 / 3 = 0.5.
                float adjustedPercent = Math.max(Math.min(1.0F, progress) - 0.4F, 0.0F) * 5.0F / 3.0F;
                // Only magnitude beyond 1 counts, capped at 2; progress 1.5 gives 0.5.
                float overshoot = MathUtils.coerceIn(Math.abs(progress) - 1.0F, 0.0F, 2.0F);
                // With progress 0.7 and no overshoot, rotation is (0.2 - 0.25) * 0.5 = -0.025, the
                // start angle -9 degrees and the end angle (0.4 - 0.025) * 360 = 135 degrees.
                float rotation = (0.4F * adjustedPercent + -0.25F + (overshoot - (float) Math.pow(overshoot, 2.0) / 4.0F)) * 0.5F;
                float startAngle = rotation * 360.0F;
                float endAngle = (0.8F * adjustedPercent + rotation) * 360.0F;
                float scale = Math.min(1.0F, adjustedPercent);
                ArrowParams arrow = new ArrowParams(rotation, startAngle, endAngle, scale);
                float alpha = ((Number) alphaState.getValue()).floatValue();
                long center = scope.getCenter();
                DrawContext drawContext = scope.getDrawContext();
                // The size is saved before the canvas save and handed to TransformUtils.restore in
                // finally, which runs even if drawing throws.
                long previousSize = drawContext.getSize();
                drawContext.getCanvas().save();
                try {
                    ((CanvasImpl) drawContext.transform).rotate(center, rotation);
                    float radius = scope.toPx(5.5F);
                    // The arc's bounding radius is 5.5 plus half of the 2.5 stroke width, both
                    // converted with toPx.
                    float arcRadius = scope.toPx(2.5F) / 2.0F + radius;
                    RectBB arcBounds = RectFactory.fromCenter(SizeUtils.center(scope.getSize()), arcRadius);
                    // The sweep is endAngle - startAngle, which for the values above is 144
                    // degrees.
                    DrawScope.drawArcDefaults(scope, color, startAngle, endAngle - startAngle, arcBounds.getTopLeft(), arcBounds.getSize(), alpha, new StrokeStyle(scope.toPx(2.5F), 0.0F, 0, 0, 26), 768);
                    ArrowDrawing.drawArrow(scope, arrowPath, arcBounds, color, alpha, arrow);
                } finally {
                    TransformUtils.restore(drawContext, previousSize);
                }
                return unit;
            }
        }
    }
}
