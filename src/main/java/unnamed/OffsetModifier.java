/*
 * Layout node that reserves offset plus extra space on each axis. The child is measured with
 * constraints shrunk by that amount, and the reported size adds it back, clamped to the incoming
 * constraints.
 */
package unnamed;

public final class OffsetModifier extends uj3 implements LayoutModifierNode {
   public boolean enabled;
   public float extraHeight;
   public float extraWidth;
   public float offsetX;
   public float offsetY;


   @Override
   public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
      int horizontal = measureScope.roundToPx(this.offsetX) + measureScope.roundToPx(this.extraWidth);
      int vertical = measureScope.roundToPx(this.offsetY) + measureScope.roundToPx(this.extraHeight);
      // For example, offsetX 4 px and extraWidth 6 px with a maximum width of 100 give the child
      // at most 90 px. A 90 px child then reports a width of 100.
      Placeable placeable = measurable.measure(ConstraintsUtil.offset(-horizontal, -vertical, constraints));
      return measureScope.layout(ConstraintsUtil.constrainWidth(placeable.width + horizontal, constraints), ConstraintsUtil.constrainHeight(placeable.height + vertical, constraints), EmptyCollections.EMPTY_MAP, new LambdaDispatcher(this, placeable, (byte) 21));
   }
}
