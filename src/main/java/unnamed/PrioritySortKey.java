/*
 * Sort key for a media format. compareTo orders keys first by whether
 * RendererSupport.isFormatSupported accepts formatSupport, and then by bit 0 of selectionFlags;
 * the second test decides only when the first ties.
 */
package unnamed;

public final class PrioritySortKey implements Comparable {
   public final boolean isSelected;
   public final boolean isPreferred;

   public PrioritySortKey(int formatSupport, MediaFormatHolder format) {
      boolean selected = true;
      // Only bit 0 is tested; for example, selectionFlags 3 gives true and 2 gives false.
      if ((format.selectionFlags & 1) == 0) {
         selected = false;
      }

      this.isSelected = selected;
      this.isPreferred = RendererSupport.isFormatSupported(formatSupport, false);
   }

   @Override
   public final int compareTo(Object other) {
      PrioritySortKey that = (PrioritySortKey)other;
      return OrderingChain.start.compareBooleans(this.isPreferred, that.isPreferred).compareBooleans(this.isSelected, that.isSelected).result();
   }
}
