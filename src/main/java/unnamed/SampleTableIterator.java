/*
 * Steps through a table of offsets, one per call, while tracking which chunk entry in a second
 * table covers the current index.
 */
package unnamed;

public final class SampleTableIterator {
   public final boolean is64Bit;
   public int sampleIndex;
   public long offset;
   public final ParsableByteArray chunkTable;
   public int chunkIndex;
   public final ParsableByteArray sampleTable;
   public int remainingChunks;
   public int nextChunkFirstSample;
   public final int sampleCount;

   public SampleTableIterator(ParsableByteArray chunkTable, ParsableByteArray sampleTable, boolean is64Bit) throws ParserException {
      this.chunkTable = chunkTable;
      this.sampleTable = sampleTable;
      this.is64Bit = is64Bit;
      // Both tables skip their first 12 bytes before their entry counts are read.
      sampleTable.setPosition(12);
      this.sampleCount = sampleTable.readUnsignedInt();
      chunkTable.setPosition(12);
      this.remainingChunks = chunkTable.readUnsignedInt();
      // The first value of the first chunk entry must be 1. It is consumed here, so the entry's
      // second field is the next one read.
      ParserChecks.checkArgument("first_chunk must be 1", chunkTable.readInt() == 1);
      // Starting at -1 makes the first advance move to index 0.
      this.sampleIndex = -1;
   }

   public final boolean advance() {
      ++this.sampleIndex;
      boolean hasNext;
      // Returns false once every one of the sampleCount entries has been read.
      if (this.sampleIndex == this.sampleCount) {
         hasNext = false;
      } else {
         ParsableByteArray table = this.sampleTable;
         if (this.is64Bit) {
            this.offset = table.readLong();
         } else {
            this.offset = table.readUnsignedIntToLong();
         }

         // nextChunkFirstSample starts at 0, so the first advance always reads a chunk entry. With
         // entries (1, 5) and (3, 2), index 0 sets chunkIndex to 5 and the next boundary to 3 - 1
         // = 2. Index 2 sets chunkIndex to 2 and the boundary to -1, which no index ever reaches.
         if (this.sampleIndex == this.nextChunkFirstSample) {
            this.chunkIndex = this.chunkTable.readUnsignedInt();
            this.chunkTable.skipBytes(4);
            int remaining = this.remainingChunks - 1;
            this.remainingChunks = remaining;
            if (remaining > 0) {
               this.nextChunkFirstSample = this.chunkTable.readUnsignedInt() - 1;
            } else {
               this.nextChunkFirstSample = -1;
            }
         }

         hasNext = true;
      }

      return hasNext;
   }
}
