/*
 * Layout node that measures its child with unchanged constraints and reports the child's own size.
 * It passes both the measured child and this node to the placement rule.
 */
package unnamed;

public final class ZIndexModifier extends uj3 implements LayoutModifierNode {
   public float zIndex;


   @Override
   public final String toString() {
      return "ZIndexModifier(zIndex=" + this.zIndex + ')';
   }


   @Override
   public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
      Placeable placeable = measurable.measure(constraints);
      return measureScope.layout(placeable.width, placeable.height, EmptyCollections.EMPTY_MAP, new PlaceRule(placeable, this, (byte) 8));
   }
}
