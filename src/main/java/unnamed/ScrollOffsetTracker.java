/*
 * Positions a popup at the sum of three parts: the top-left of the anchor bounds, the source
 * offset rounded to whole pixels, and an alignment of the content size by the aligner. It
 * remembers the last specified source offset and reuses it whenever the source reports an
 * unspecified one.
 */
package unnamed;

public final class ScrollOffsetTracker implements PopupPositioner {
    public final Aligner animation;
    public long lastPosition;
    public final OffsetSource source;

    public ScrollOffsetTracker(Aligner animation, OffsetSource source) {
        this.animation = animation;
        this.source = source;
        // Starts at zero, so an unspecified offset before any specified one places the popup at no
        // extra shift.
        this.lastPosition = 0;
    }

    @Override
    public final long calculatePosition(IntBounds intrinsicRect, long windowSize, LayoutDirection layoutDirection, long contentSize) {
        long sourcePosition = this.source.currentOffset();
        // An unspecified offset falls back to the last known position.
        if ((9223372034707292159L & sourcePosition) == 9205357640488583168L) {
            sourcePosition = this.lastPosition;
        } else {
            this.lastPosition = sourcePosition;
        }
        // The alignment is computed against a zero-size space with the given layout direction, and
        // its offset is added last.
        return IntOffsets.plus(IntOffsets.plus(intrinsicRect.topLeft(), BitFlags.roundToIntOffset(sourcePosition)), this.animation.align(contentSize, 0L, layoutDirection));
    }
}
