/*
 * Positions the children from startIndex up to endIndex inside a placement area, all of them in
 * one call of invoke. For each child it takes the cross-axis alignment from the child's own
 * ChildLayoutData when there is one, otherwise the policy's default. It turns that alignment into
 * a vertical offset and places the child at its precomputed main-axis position.
 */
package unnamed;

public final class ChildPlacementFunction implements Function1 {
    public final int[] crossOffsets;
    public final int offsetIndex;
    public final int startIndex;
    public final int endIndex;
    public final MeasuredChild[] children;
    public final RowColumnPolicy policy;
    public final int crossAxisSize;
    public final LayoutDirection layoutDirection;
    public final int[] mainAxisPositions;

    public ChildPlacementFunction(int[] crossOffsets, int offsetIndex, int startIndex, int endIndex, MeasuredChild[] children,
            RowColumnPolicy policy, int crossAxisSize, LayoutDirection layoutDirection, int[] mainAxisPositions) {
        this.crossOffsets = crossOffsets;
        this.offsetIndex = offsetIndex;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.children = children;
        this.policy = policy;
        this.crossAxisSize = crossAxisSize;
        this.layoutDirection = layoutDirection;
        this.mainAxisPositions = mainAxisPositions;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementArea area = (PlacementArea) obj;
        int[] offsets = this.crossOffsets;
        // With no offsets array, every child gets a base offset of zero. Otherwise offsetIndex
        // picks one base offset, which is added to each child's aligned position.
        int crossOffset = offsets != null ? offsets[this.offsetIndex] : 0;
        int start = this.startIndex;
        for (int index = start; index < this.endIndex; index++) {
            MeasuredChild child = this.children[index];
            // Throws NullPointerException when the array slot is null, before any parent data is
            // read.
            child.getClass();
            Object parentData = child.getParentData();
            ChildLayoutData layoutData;
            if (parentData instanceof ChildLayoutData) {
                layoutData = (ChildLayoutData) parentData;
            } else {
                layoutData = null;
            }
            // Per-child alignment wins over the layout's default one
            AlignmentBase alignment;
            if (layoutData == null || (alignment = layoutData.crossAlignment) == null) {
                alignment = this.policy.crossAlignment;
            }
            int height = child.getHeight();
            // align receives the available cross size and the child's height, and the shared base
            // offset is added to its result.
            int y = alignment.align(this.crossAxisSize, height, this.layoutDirection) + crossOffset;
            // mainAxisPositions is indexed from zero for this slice: with startIndex 3, the child
            // at index 5 uses mainAxisPositions[2].
            PlacementArea.place(area, child, this.mainAxisPositions[index - start], y);
        }
        return Unit.INSTANCE;
    }
}
