/*
 * Lazily splits source.input into the IndexRanges that lie between matches found by
 * source.nextMatch. state is -1 while the next range is not yet computed, 1 while nextRange holds
 * it, and 0 once iteration is finished. hasNext and next call computeNext only in state -1, and
 * next returns to -1 after handing out a range. A positive source.limit caps the number of ranges,
 * and the last range always runs to the end of the input.
 */
package unnamed;

import java.util.Iterator;

public final class MatchIterator implements Iterator, ReadOnlyMarker {
   public final RangeSequence source;
   public int searchStart;
   public int searchPos;
   public IndexRange nextRange;
   public int matchCount;
   public int state = -1;

   public MatchIterator(RangeSequence source) {
      this.source = source;
      CharSequence input = source.input;
      this.searchPos = this.searchStart = Async.clamp(0, 0, input.length());
   }

   public final void computeNext() {
      RangeSequence source = this.source;
      int limit = source.limit;
      CharSequence input = source.input;
      int position = this.searchPos;
      int emptyStep = 0;
      // A negative searchPos means the tail range has already been handed out, so iteration ends
      // here.
      if (position < 0) {
         this.state = 0;
         this.nextRange = null;
      } else {
         boolean limitReached = false;
         // matchCount counts computeNext calls. With limit 2, the first call still splits at a
         // match, while the second emits everything from searchStart to the end.
         if (limit > 0) {
            this.matchCount++;
            limitReached = this.matchCount >= limit;
         }

         if (!limitReached && position <= input.length()) {
            // nextMatch returns the match start and length as a pair, or null when nothing more
            // matches. For example, "a,b" split on commas yields (1, 1) and then null.
            EventPair match = (EventPair)source.nextMatch.invoke(input, this.searchPos);
            if (match == null) {
               this.nextRange = new IndexRange(this.searchStart, input.length() - 1, 1);
               this.searchPos = -1;
            } else {
               int matchIndex = ((Number)match.first).intValue();
               int matchLength = ((Number)match.second).intValue();
               // For the "a,b" example, this gives 0 until 1. searchStart becomes 2, and the null
               // on the next call produces the tail range 2..2.
               this.nextRange = Async.until(this.searchStart, matchIndex);
               this.searchStart = matchIndex + matchLength;
               // an empty match must still advance the search position
               if (matchLength == 0) {
                  emptyStep = 1;
               }

               // For an empty match at 3, searchStart stays 3, so the next range still begins
               // there, while searchPos moves to 4.
               this.searchPos = emptyStep + this.searchStart;
            }
         } else {
            this.nextRange = new IndexRange(this.searchStart, input.length() - 1, 1);
            this.searchPos = -1;
         }

         this.state = 1;
      }
   }

   @Override
   public boolean hasNext() {
      if (this.state == -1) {
         this.computeNext();
      }

      boolean available;
      if (this.state == 1) {
         available = true;
      } else {
         available = false;
      }

      return available;
   }

   @Override
   public Object next() {
      if (this.state == -1) {
         this.computeNext();
      }

      if (this.state != 0) {
         Object range = this.nextRange;
         this.nextRange = null;
         this.state = -1;
         return range;
      } else {
         EmptyCheck.noSuchElement();
         return null;
      }
   }

   @Override
   public void remove() {
      // The iterator is read-only, so remove always throws.
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
