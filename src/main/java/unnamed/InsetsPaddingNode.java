/*
 * Layout node that sizes its single child to one entry of a segment list and shifts it to that
 * entry, animating changes. Each measure reads the segment at index: contentWidth or width, chosen
 * by useEndSide, plus the segment's offset. The first measure only records these values as
 * targets. Later measures create AnimatedValues lazily and launch an animation job whenever the
 * value differs from the stored target. The child is then measured at the animated width and
 * placed at the animated offset, which is negated in right-to-left layout.
 */
package unnamed;

import java.util.List;

public final class InsetsPaddingNode extends uj3 implements MeasuringNode {
   public AnimatedValue animatedStart;
   public AnimatedValue animatedEnd;
   public Dimension startTarget;
   public Dimension endTarget;
   public Spacing spacer;
   public boolean useEndSide;
   public tu4 states;
   public int index;

   @Override
   public final tc3 measure(uc3 scope, oc3 measurable, long constraints) {
      MotionSpec spec = MotionDefaults.DEFAULT_SPEC;
      boolean empty = ((List)this.states.getValue()).isEmpty();
      um1 alignment = um1.o;
      // An empty list gives a 0 by 0 result with nothing placed; otherwise index is used as is,
      // with no bounds check here.
      if (empty) {
         return scope.O(0, 0, alignment, new TaggedDispatch((byte)11));
      }

      float width = this.useEndSide ? ((Segment)((List)this.states.getValue()).get(this.index)).contentWidth : ((Segment)((List)this.states.getValue()).get(this.index)).width;
      Dimension widthTarget = this.endTarget;
      // When no target has been recorded yet, the width is only stored, so animation can start
      // only from the next measure on.
      if (widthTarget != null) {
         AnimatedValue widthAnimation = this.animatedEnd;
         if (widthAnimation == null) {
            widthAnimation = new AnimatedValue(widthTarget, spec, null, 12);
            this.animatedEnd = widthAnimation;
         }

         // A job is launched only when the new width differs from the animation's current target,
         // so repeated measures of an unchanged segment start no new job.
         if (!Dimension.equal(width, ((Dimension)widthAnimation.target.getValue()).value)) {
            CoroutineLauncher.launch(this.S0(), null, null, new AnimateToJob(widthAnimation, width, this, null, (byte)0), 3);
         }
      } else {
         this.endTarget = new Dimension(width);
      }

      float offset = ((Segment)((List)this.states.getValue()).get(this.index)).offset;
      Dimension offsetTarget = this.startTarget;
      if (offsetTarget != null) {
         AnimatedValue offsetAnimation = this.animatedStart;
         if (offsetAnimation == null) {
            offsetAnimation = new AnimatedValue(offsetTarget, spec, null, 12);
            this.animatedStart = offsetAnimation;
         }

         if (!Dimension.equal(offset, ((Dimension)offsetAnimation.target.getValue()).value)) {
            CoroutineLauncher.launch(this.S0(), null, null, new AnimateToJob(offsetAnimation, offset, this, null, (byte)1), 3);
         }
      } else {
         this.startTarget = new Dimension(offset);
      }

      yu2 layoutDirection = scope.getLayoutDirection();
      AnimatedValue startAnimation = this.animatedStart;
      if (layoutDirection == yu2.Ltr) {
         if (startAnimation != null) {
            offset = ((Dimension)startAnimation.current()).value;
         }
      } else {
         if (startAnimation != null) {
            offset = ((Dimension)startAnimation.current()).value;
         }

         // In right-to-left layout the offset is mirrored; for example, an offset of 24 places the
         // child at -24.
         offset = -offset;
      }

      AnimatedValue endAnimation = this.animatedEnd;
      if (endAnimation != null) {
         width = ((Dimension)endAnimation.current()).value;
      }

      // The child is measured with constraints copied from the incoming ones, with the converted
      // width passed twice, and the result takes the child's own measured size.
      bz4 placeable = measurable.r(ConstraintOps.copy(constraints, scope.z0(width), scope.z0(width), 0, 0, 12));
      return scope.O(placeable.o, placeable.p, alignment, new PlaceAction(placeable, scope, offset, (byte)2));
   }
}
