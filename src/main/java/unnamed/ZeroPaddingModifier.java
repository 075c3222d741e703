/*
 * Measures through the MeasureNode in slot 0, wrapping the outer applier in a PaddedApplier when
 * slot 1 holds a positive count.
 */
package unnamed;

public final class ZeroPaddingModifier extends ModifierBase {
    public static final ZeroPaddingModifier DEFAULT = new ZeroPaddingModifier(0, 2, 1);

    public ZeroPaddingModifier(int minCount, int maxCount, int order) {
        super(minCount, maxCount, order);
    }

    @Override
    public final void apply(Slots slots, NodeApplier outerNode, Bounds selfPlacement, Placement selfMeasurable, Preview bounds) {
        SnapshotState countState = (SnapshotState) slots.get(1);
        // An absent slot 1 counts as 0, so the outer node is used unwrapped.
        int count = countState != null ? countState.value : 0;

        MeasureNode baseIndent = (MeasureNode) slots.get(0);
        NodeApplier innerNode = count > 0 ? new PaddedApplier(outerNode, count) : outerNode;

        // A preview entry pairing the bounds with the placement is passed only when bounds is
        // non-null.
        LinkPreviewEntry boundsMeasurable = bounds != null ? new LinkPreviewEntry(bounds, selfPlacement) : null;
        baseIndent.measure(innerNode, selfPlacement, selfMeasurable, boundsMeasurable);
    }
}
