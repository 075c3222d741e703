/*
 * Modifier element that creates a layout node from two blocks and an alignment. When the node is
 * updated, it resets the node's cached values and compares them with the old ones.
 */
package unnamed;

import android.view.View;

public final class LayoutModifierNode extends NodeElement {
   public final Function1 initBlock;
   public final Function1 updateBlock;
   public final Alignment alignment;

   public LayoutModifierNode(Function1 initBlock, Function1 updateBlock, Alignment alignment) {
      this.initBlock = initBlock;
      this.updateBlock = updateBlock;
      this.alignment = alignment;
   }

   @Override
   public final Node createNode() {
      return new LayoutNodeImpl(this.initBlock, this.updateBlock, this.alignment);
   }

   @Override
   public final void updateNode(Node node) {
      // The old cached values, view and scope are captured before the reset, so that changes can
      // be detected afterwards.
      LayoutNodeImpl layoutNode = (LayoutNodeImpl) node;
      float oldAlpha = layoutNode.cachedAlpha;
      long oldSize = layoutNode.cachedSize;
      float oldPivotX = layoutNode.cachedPivotX;
      boolean oldVisible = layoutNode.cachedVisible;
      float oldPivotY = layoutNode.cachedPivotY;
      boolean oldClip = layoutNode.cachedClip;
      Alignment oldAlignment = layoutNode.cachedAlignment;
      View oldView = layoutNode.view;
      Scope oldScope = layoutNode.scope;
      layoutNode.initBlock = this.initBlock;
      // Alpha and pivots are reset to NaN, size to the unspecified packed value, and visibility
      // and clipping to true.
      layoutNode.cachedAlpha = Float.NaN;
      layoutNode.cachedVisible = true;
      layoutNode.cachedSize = 9205357640488583168L;
      layoutNode.cachedPivotX = Float.NaN;
      layoutNode.cachedPivotY = Float.NaN;
      layoutNode.cachedClip = true;
      layoutNode.updateBlock = this.updateBlock;
      Alignment alignment = this.alignment;
      layoutNode.cachedAlignment = alignment;
      View view = Logger4.viewOf(layoutNode);
      Scope scope = Keys.get(layoutNode).scope;
      // The comparison runs only while the node is attached to an owner. A detached node just has
      // its fields replaced.
      if (layoutNode.owner != null) {
         LayoutKey key = LayoutFlags.key;
         // Layout is invalidated if the alignment, view or scope changed, or if any of the old
         // cached values differ from the fresh defaults.
         if ((!Float.isNaN(Float.NaN) || !Float.isNaN(oldAlpha)) && Float.NaN != oldAlpha && !alignment.isSpecified()
               || 9205357640488583168L != oldSize
               || !Dimension.isEqual(Float.NaN, oldPivotX) || !Dimension.isEqual(Float.NaN, oldPivotY)
               || true != oldVisible || true != oldClip || !alignment.equals(oldAlignment)
               || !view.equals(oldView) || !ComposeUtils.equalsNullable(scope, oldScope)) {
            layoutNode.invalidateLayout();
         }
      }

      // Draw is invalidated on every update, whether or not layout was.
      layoutNode.invalidateDraw();
   }

   @Override
   public final boolean equals(Object other) {
      // Equality is identity, so two elements with the same blocks still count as different.
      return this == other;
   }

   @Override
   public final int hashCode() {
      // The hash mixes fixed defaults with the hash codes of the blocks and the alignment. Because
      // equality is identity, any stable hash is consistent with it.
      int hash = HashCombiner.combine(Lists.combineFloat(Float.NaN,
            Lists.combineFloat(Float.NaN,
            HashCombiner.combineLong(HashCombiner.combine(Lists.combineFloat(Float.NaN, this.initBlock.hashCode() * 961, 31), 31, true), 31, 9205357640488583168L), 31), 31),
            31, true);
      int result = (this.updateBlock.hashCode() + hash) * 31;
      return this.alignment.hashCode() + result;
   }
}
