/*
 * Adjusts a proposed scroll offset from a delegate so that scrolling lands on whole item steps.
 * When the delegate's offset is non-zero and the direction test passes, the result starts from the
 * first item's offset and moves by the item size plus spacing until it covers the proposed value.
 * Otherwise the result snaps to the current item, or one item further when the scroll-direction
 * state says so, and is clamped to plus or minus the content size. In right-to-left horizontal
 * layouts, the first item offset is mirrored throughout.
 */
package unnamed;

public final class ScrollOffsetClamp implements FeatureFlags {
    public final SnapScrollStateImpl scrollState;
    public final FeatureFlags delegate;
    public final LayoutDirection layoutDirection;

    public ScrollOffsetClamp(SnapScrollStateImpl scrollState, FeatureFlags delegate, LayoutDirection layoutDirection) {
        this.scrollState = scrollState;
        this.delegate = delegate;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public final float computeOffset(float containerSize, float scrollOffset, float contentSize) {
        SnapScrollState scrollState = this.scrollState;
        ObservableValue isScrollingForwardState = scrollState.scrollingForward;
        float constrainedOffset = this.delegate.computeOffset(containerSize, scrollOffset, contentSize);
        // With a positive container size, the flag is set when container plus scroll goes past the
        // content size; otherwise it is set when that sum is at most 1.
        boolean isForwardDirection = (containerSize > 0.0f) ? (containerSize + scrollOffset) > contentSize : (containerSize + scrollOffset) <= 1.0f;

        if (!(Math.abs(constrainedOffset) == 0.0f) && isForwardDirection) {
            int currentPosition = (this.layoutDirection == LayoutDirection.Rtl && scrollState.layoutInfo().orientation == Orientation.Horizontal)
                    ? -scrollState.firstItemOffset + scrollState.itemSizeWithSpacing()
                    : scrollState.firstItemOffset;

            // step whole items until the proposed offset is covered
            float updatedPosition = -1.0f * currentPosition;
            // With firstItemOffset 30, an item step of 100 and a proposed offset of 150, the
            // position starts at -30 and steps to 70, then 170.
            while (constrainedOffset > 0.0f && updatedPosition < constrainedOffset) {
                updatedPosition += (float) scrollState.itemSizeWithSpacing();
            }
            while (constrainedOffset < 0.0f && updatedPosition > constrainedOffset) {
                updatedPosition -= (float) scrollState.itemSizeWithSpacing();
            }
            return updatedPosition;
        }

        // An offset within 1e-6 of zero counts as already aligned, so no movement is returned.
        if (Math.abs(scrollState.firstItemOffset) < 1.0E-6f) {
            return 0.0f;
        }

        int adjustedPosition = (this.layoutDirection == LayoutDirection.Rtl && scrollState.layoutInfo().orientation == Orientation.Horizontal)
                ? -scrollState.firstItemOffset + scrollState.itemSizeWithSpacing()
                : scrollState.firstItemOffset;

        float updatedPosition = -1.0f * adjustedPosition;

        if ((this.layoutDirection == LayoutDirection.Rtl && scrollState.layoutInfo().orientation == Orientation.Horizontal)
                ? !(Boolean) isScrollingForwardState.getValue()
                : (Boolean) isScrollingForwardState.getValue()) {
            updatedPosition += (float) scrollState.itemSizeWithSpacing();
        }

        return Flows.coerceIn(updatedPosition, -contentSize, contentSize);
    }
}
