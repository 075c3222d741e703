/*
 * Value type for a tab's horizontal placement: left edge, width and content width. Equality is
 * exact on all three floats. The hash combines them in the same order. The text form also reports
 * a right edge, computed as left plus width and never stored.
 */
package unnamed;

public final class TabPosition {
   public final float left;
   public final float width;
   public final float contentWidth;

   public TabPosition(float left, float width, float contentWidth) {
      this.left = left;
      this.width = width;
      this.contentWidth = contentWidth;
   }

   @Override
   public final boolean equals(Object o) {
      // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the ==
      // operator on floats.
      if (this != o) {
         if (o instanceof TabPosition) {
            TabPosition other = (TabPosition)o;
            float otherLeft = other.left;
            // All three floats are compared exactly with Float.compare, matching hashCode.
            if (Float.compare(this.left, otherLeft) == 0 && Float.compare(this.width, other.width) == 0 && Float.compare(this.contentWidth, other.contentWidth) == 0) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // The hash of left times 31 goes with width into FilterFactory.combineHash, and the hash of
      // contentWidth is added to the result.
      return Float.hashCode(this.contentWidth)
         + FilterFactory.combineHash(this.width, Float.hashCode(this.left) * 31, 31);
   }

   @Override
   public final String toString() {
      float left = this.left;
      String leftText = String.valueOf(FloatUtils.format(left));
      float width = this.width;
      // The derived edge, for example left 10 and width 40 give right 50.
      float right = left + width;
      return "TabPosition(left="
         + leftText
         + ", right="
         + FloatUtils.format(right)
         + ", width="
         + FloatUtils.format(width)
         + ", contentWidth="
         + FloatUtils.format(this.contentWidth)
         + ")";
   }
}
