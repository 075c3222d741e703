package unnamed;

public final class ep implements SpacingStrategy {
   public final byte kind;

   public ep(byte kind) {
      this.kind = kind;
   }

   @Override
   public final void arrange(ScaleContext density, int totalSize, int[] sizes, int[] outPositions) {
      byte kind = this.kind;
      int index = 0;
      switch (kind) {
         case 0: {
            // Packs the items against the end of the available space.
            int occupied = 0;
            for (int size : sizes) {
               occupied += size;
            }

            int length = sizes.length;
            // The start is the leftover space: totalSize 100 with sizes 20 and 30 gives positions
            // 50 and 70, and items larger than the space give a negative start.
            int position = totalSize - occupied;
            int outIndex = 0;
            while (index < length) {
               int size = sizes[index];
               outPositions[outIndex] = position;
               position += size;
               index++;
               outIndex++;
            }

            return;
         }
         default: {
            // Items are laid back to back from 0 regardless of totalSize, so overflow runs past
            // the end.
            int length = sizes.length;
            int outIndex = 0;
            int position = 0;
            while (index < length) {
               int size = sizes[index];
               outPositions[outIndex] = position;
               position += size;
               index++;
               outIndex++;
            }

            return;
         }
      }
   }

   @Override
   public final String toString() {
      switch (this.kind) {
         case 0:
            return "Arrangement#Bottom";
         default:
            return "Arrangement#Top";
      }
   }
}
