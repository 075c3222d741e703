/*
 * Maps points between two coordinate spaces and answers hit-test questions against a text layout.
 * Each point is a long with x's float bits in the high 32 bits and y's in the low 32 bits.
 * clampToBounds pins a point inside the source's bounds as seen from the target. toTargetSpace
 * then converts it, so indexFor and isWithinBounds can query the layout's paragraphs. sourceSpace
 * starts null, and until it is set, conversions return their input and clamping uses
 * Bounds.DEFAULT.
 */
package unnamed;

public final class BoundsMapper {
    public CoordinateSpace sourceSpace;
    public final LayoutResult grid;
    public CoordinateSpace targetSpace;

    public BoundsMapper(LayoutResult grid, CoordinateSpace targetSpace) {
        this.grid = grid;
        // With a null source, toTargetSpace and toSourceSpace return points unchanged and
        // clampToBounds clamps against Bounds.DEFAULT.
        this.sourceSpace = null;
        this.targetSpace = targetSpace;
    }

    public final long clampToBounds(long point) {
        CoordinateSpace source = this.sourceSpace;
        Bounds defaultBounds = Bounds.DEFAULT;

        // A detached source keeps Bounds.DEFAULT. An attached source with a null target gives
        // null, which also leaves the default in place, so defaultBounds is never null below.
        if (source != null) {
            Bounds retrievedBounds;

            if (source.isAttached()) {
                CoordinateSpace target = this.targetSpace;
                if (target != null) {
                    retrievedBounds = target.boundsOf(source, true);
                } else {
                    retrievedBounds = null;
                }
            } else {
                retrievedBounds = defaultBounds;
            }

            if (retrievedBounds != null) {
                defaultBounds = retrievedBounds;
            }
        }

        // Values below left become left, values above right become right, and others pass through;
        // with left 0 and right 100, x 150 becomes 100 and x 40 stays 40. A NaN fails both
        // comparisons and is returned unchanged.
        float x = Float.intBitsToFloat((int) (point >> 32));
        float clampedX = defaultBounds.left;
        if (!(x < clampedX)) {
            x = Float.intBitsToFloat((int) (point >> 32));
            clampedX = defaultBounds.right;
            if (!(x > clampedX)) {
                clampedX = Float.intBitsToFloat((int) (point >> 32));
            }
        }

        float y = Float.intBitsToFloat((int) (point & 0xffffffff));
        float clampedY = defaultBounds.top;
        if (!(y < clampedY)) {
            y = Float.intBitsToFloat((int) (point & 0xffffffff));
            clampedY = defaultBounds.bottom;
            if (!(y > clampedY)) {
                clampedY = Float.intBitsToFloat((int) (point & 0xffffffff));
            }
        }

        // The y bits are masked to 32 bits so a negative y's sign extension cannot overwrite the x
        // half.
        return ((long) Float.floatToRawIntBits(clampedX) << 32) | (Float.floatToRawIntBits(clampedY) & 0xffffffffL);
    }

    public final int indexFor(long point, boolean isDrawing) {
        // Clamping happens only while drawing; otherwise the raw point is converted, so it may lie
        // outside the source bounds.
        long coordinate = isDrawing ? clampToBounds(point) : point;
        long targetSpaceCoordinate = toTargetSpace(coordinate);
        LayoutResult gridContent = this.grid;
        return gridContent.paragraphs.offsetForPosition(targetSpaceCoordinate);
    }

    public final boolean isWithinBounds(long point) {
        // The point is always clamped first, so a point outside the bounds is judged at its
        // clamped position. y selects the row, and x must fall inclusively between that row's left
        // and right edges.
        long targetPoint = toTargetSpace(clampToBounds(point));
        float y = Float.intBitsToFloat((int) (targetPoint & 0xffffffff));
        LayoutResult gridContent = this.grid;

        int row = gridContent.paragraphs.lineForVerticalPosition(y);
        float x = Float.intBitsToFloat((int) (targetPoint >> 32));

        return x >= gridContent.lineLeft(row) && x <= gridContent.lineRight(row);
    }

    public final long toTargetSpace(long point) {
        CoordinateSpace source = this.sourceSpace;
        if (source != null && source.isAttached()) {
            CoordinateSpace target = this.targetSpace;
            if (target != null && target.isAttached()) {
                // Both converters need both spaces attached; toSourceSpace swaps the receiver and
                // the argument of positionOf.
                return source.positionOf(target, point);
            }
        }
        return point;
    }

    public final long toSourceSpace(long point) {
        CoordinateSpace source = this.sourceSpace;
        if (source != null && source.isAttached()) {
            CoordinateSpace target = this.targetSpace;
            if (target != null && target.isAttached()) {
                return target.positionOf(source, point);
            }
        }
        return point;
    }
}
