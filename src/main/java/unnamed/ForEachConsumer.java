/*
 * Adapts a stored BoundsPair, layout, measure policy and index into an ItemConsumer callback that
 * places each received ForEachTarget with those same values.
 */
package unnamed;

public final class ForEachConsumer implements ItemConsumer {
    public final BoundsPair bounds;
    public final LayoutRef layout;
    public final MeasurePolicy measurePolicy;
    public final int index;

    public ForEachConsumer(BoundsPair bounds, LayoutRef layout, MeasurePolicy measurePolicy, int index) {
        this.bounds = bounds;
        this.layout = layout;
        this.measurePolicy = measurePolicy;
        this.index = index;
    }

    @Override
    public void accept(Object target) {
        ForEachTarget copy = (ForEachTarget) target;
        BoundsPair c = this.bounds;
        // The pair is unpacked into its two parts because place takes them as separate arguments.
        copy.place(c.first, c.second, layout, measurePolicy, index);
    }
}
