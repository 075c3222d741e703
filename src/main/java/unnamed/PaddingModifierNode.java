/*
 * Measures a child inside padding: it rejects negative padding and shrinks the constraints by the
 * rounded horizontal and vertical totals. It then measures the child, reports the child's size
 * plus padding clamped to the original constraints, and places the child offset by the left and
 * top padding.
 */
package unnamed;

public final class PaddingModifierNode extends ModifierNodeBase implements MeasuringNode {
    public PaddingSpec paddingValues;

    @Override
    public final LayoutOutcome measure(MeasureContext measureScope, MeasurableItem measurable, long constraints) {
        float start = this.paddingValues.start(measureScope.getLayoutDirection());
        float topOrUnspecified = this.paddingValues.top();
        float end = this.paddingValues.end(measureScope.getLayoutDirection());
        float bottomOrUnspecified = this.paddingValues.bottom();
        // The non-short-circuit | evaluates all four comparisons, and any single negative side
        // throws.
        if ((DpMath.compare(start, 0.0f) < 0) | (DpMath.compare(topOrUnspecified, 0.0f) < 0) | (DpMath.compare(end, 0.0f) < 0) | (DpMath.compare(bottomOrUnspecified, 0.0f) < 0)) {
            ErrorThrower.illegalArgument("Padding must be non-negative");
        }
        int left = measureScope.roundToPx(start);
        // Sides are rounded separately, then summed: start 8px and end 4px give left 8 and
        // horizontal 12, so the child loses 12 px of width and is placed 8 px from the left.
        int horizontal = measureScope.roundToPx(end) + left;
        int top = measureScope.roundToPx(topOrUnspecified);
        int vertical = measureScope.roundToPx(bottomOrUnspecified) + top;
        MeasuredItem placeable = measurable.measure(ConstraintMath.offset(-horizontal, -vertical, constraints));
        int width = ConstraintMath.constrainWidth(placeable.width + horizontal, constraints);
        int height = ConstraintMath.constrainHeight(placeable.height + vertical, constraints);
        OffsetPainter painter = new OffsetPainter(placeable, left, top, (byte) 2);
        LayoutExtras alignment = LayoutExtras.EMPTY;
        return measureScope.layout(width, height, alignment, painter);
    }
}
