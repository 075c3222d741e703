/*
 * Drawing surface contract: shape, image, painter and path primitives, plus the size, center and
 * layout direction of the current draw context. Positions and sizes are longs that pack two
 * floats, x in the high 32 bits and y in the low 32 bits. The static helpers fill in defaulted
 * arguments from a bit mask, then call the matching primitive, so callers pass only the values
 * they want to override.
 */
package unnamed;

public interface DrawScope extends Scope {
    void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, float alpha, DrawStyle style);

    void drawCircle(long color, float radius, long center, DrawStyle style);

    void drawImage(ImageBitmap image, long srcOffset, long srcSize, long dstSize, float alpha, ColorFilter colorFilter, int filterQuality);

    void drawLineSegment(long color, long start, long end, float strokeWidth, int cap);

    void drawPainter(Painter painter, long offset, long size, float alpha, DrawStyle style);

    void drawPath(PathWrapper path, long color, float alpha, DrawStyle style);

    void drawPathWithPainter(PathWrapper path, Painter painter, float alpha, DrawStyle style, int blendMode);

    void drawPoints(long color, long start, long end, float strokeWidth, int cap, PathEffect pathEffect);

    void drawRect(long color, long topLeft, long size, long blendColor, DrawStyle style);

    LayoutDirection getLayoutDirection();

    DrawingContext getDrawContext();

    /**
     * Read from the draw context each call, so it follows context size changes instead of caching.
     */
    default long getSize() {
        return getDrawContext().getSize();
    }

    default long getCenter() {
        return ActionHelperAlt.centerOf(getDrawContext().getSize());
    }

    /**
     * Bit 2 replaces topLeft with 0, whose packed form is the origin (0f, 0f).
     */
    static void drawRectDefaults(DrawScope drawScope, long color, long topLeft, long size, long blendColor, DrawStyle style, int mask) {
        if ((mask & 2) != 0) {
            topLeft = 0;
        }
        drawScope.drawRect(color, topLeft, size, blendColor, style);
    }

    static void drawImageDefaults(DrawScope drawScope, ImageBitmap image, long srcSize, long dstSize, float alpha, ColorFilter colorFilter, int filterQuality, int mask) {
        // Bit 16 makes the destination size equal the source size, bit 32 sets alpha to 1, and bit
        // 512 sets filter quality to 1. The source offset is always 0.
        long resolvedDstSize = (mask & 16) != 0 ? srcSize : dstSize;
        float resolvedAlpha = (mask & 32) != 0 ? 1.0f : alpha;
        int resolvedQuality = (mask & 512) != 0 ? 1 : filterQuality;
        drawScope.drawImage(image, 0L, srcSize, resolvedDstSize, resolvedAlpha, colorFilter, resolvedQuality);
    }

    static void drawArcDefaults(DrawScope drawScope, long color, float startAngle, float sweepAngle, long topLeft, long size, float alpha, DrawStyle style, int mask) {
        // Bit 64 sets alpha to 1, and every other argument is passed through.
        if ((mask & 64) != 0) {
            alpha = 1.0f;
        }
        drawScope.drawArc(color, startAngle, sweepAngle, topLeft, size, alpha, style);
    }

    static void drawPainterDefaults(DrawScope drawScope, Painter painter, long offset, long size, float alpha, DrawStyle style, int mask) {
        if ((mask & 2) != 0) {
            offset = 0L;
        }
        // The size is derived after the offset has been resolved. For example, a canvas of 100x50
        // with offset (10, 5) gives size (90, 45), so the painter fills the area right and below
        // of the offset.
        if ((mask & 4) != 0) {
            size = subtractOffsets(drawScope.getSize(), offset);
        }
        drawScope.drawPainter(painter, offset, size, (mask & 8) != 0 ? 1.0f : alpha, (mask & 16) != 0 ? DefaultDrawStyle.INSTANCE : style);
    }

    static void drawPointsDefaults(DrawScope drawScope, long color, long start, long end, float strokeWidth, int cap, PathEffect pathEffect, int mask) {
        // Bit 16 sets cap to 0 and bit 32 removes the path effect.
        if ((mask & 16) != 0) {
            cap = 0;
        }
        if ((mask & 32) != 0) {
            pathEffect = null;
        }
        drawScope.drawPoints(color, start, end, strokeWidth, cap, pathEffect);
    }

    static void drawPathDefaults(DrawScope drawScope, PathWrapper path, long color, float alpha, DrawStyle style, int mask) {
        if ((mask & 4) != 0) {
            alpha = 1.0f;
        }
        drawScope.drawPath(path, color, alpha, (mask & 8) != 0 ? DefaultDrawStyle.INSTANCE : style);
    }

    // Subtracts two packed float pairs component-wise.
    static long subtractOffsets(long j, long j2) {
        // Unpacks each half with intBitsToFloat and subtracts per axis. For example, (10, 20)
        // minus (4, 5) packs back to (6, 15). The low half is masked, so a negative y does not
        // overwrite x's bits.
        float x = Float.intBitsToFloat((int) (j >> 32)) - Float.intBitsToFloat((int) (j2 >> 32));
        float y = Float.intBitsToFloat((int) (j & 4294967295L)) - Float.intBitsToFloat((int) (j2 & 4294967295L));
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L;
    }

    static void drawPathPainterDefaults(DrawScope drawScope, PathWrapper path, Painter painter, float alpha, FillStyle style, int mask) {
        if ((mask & 4) != 0) {
            alpha = 1.0f;
        }
        // Bit 32 sets the final blend argument to 3, otherwise 0. The style argument is declared
        // as FillStyle but is forwarded where a DrawStyle is expected.
        drawScope.drawPathWithPainter(path, painter, alpha, (mask & 8) != 0 ? DefaultDrawStyle.INSTANCE : style, (mask & 32) != 0 ? 3 : 0);
    }

    static void drawLineDefaults(DrawScope drawScope, long color, long start, long end, float strokeWidth, int mask) {
        if ((mask & 2) != 0) {
            start = 0;
        }
        // With bit 4 the end point becomes canvas size minus start. For example, start (0, 0) on a
        // 200x100 canvas runs to (200, 100).
        long resolvedEnd = (mask & 4) != 0 ? subtractOffsets(drawScope.getSize(), start) : end;
        float width = (mask & 8) != 0 ? 1.0f : strokeWidth;
        // Bit 64 selects cap 3 and otherwise cap 0. No caller-chosen cap is accepted.
        if ((mask & 64) != 0) {
            drawScope.drawLineSegment(color, start, resolvedEnd, width, 3);
        } else {
            drawScope.drawLineSegment(color, start, resolvedEnd, width, 0);
        }
    }

    static void drawCircleDefaults(DrawScope drawScope, long color, float radius, long center, DrawStyle style, int mask) {
        if ((mask & 4) != 0) {
            // Bit 4 centres the circle using getCenter, which is computed from the current draw
            // context size.
            center = drawScope.getCenter();
        }
        drawScope.drawCircle(color, radius, center, (mask & 16) != 0 ? DefaultDrawStyle.INSTANCE : style);
    }

    static void drawLayerDefaults(NodeDrawScope scope, Painter painter, long offset, long size, long cornerRadius, DrawStyle style, int mask) {
        if ((mask & 2) != 0) {
            offset = 0L;
        }
        if ((mask & 4) != 0) {
            size = subtractOffsets(scope.canvasScope.getSize(), offset);
        }
        // The size default comes from the canvasScope's size rather than a DrawScope. Alpha is
        // always 1.
        scope.drawRoundedPainter(painter, offset, size, cornerRadius, 1.0f, (mask & 32) != 0 ? DefaultDrawStyle.INSTANCE : style);
    }

    static void drawLayerImage(NodeDrawScope scope, ImageBitmap image, ColorFilter colorFilter) {
        // Draws the bitmap at the canvas's current origin, using a paint from configurePaint with
        // the default style, full alpha and the given color filter.
        scope.canvasScope.drawParams.canvas.drawBitmap(image, scope.canvasScope.configurePaint(null, DefaultDrawStyle.INSTANCE, 1.0f, colorFilter, 3, 1));
    }
}
