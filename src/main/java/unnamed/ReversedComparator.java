/*
 * Wraps an ordering and flips its argument order, so compare(a, b) returns the wrapped compare(b,
 * a).
 */
package unnamed;

import java.io.Serializable;

public final class ReversedComparator extends OrderingBase implements Serializable {
   public final OrderingBase comparator;

   public ReversedComparator(OrderingBase orderingBase) {
      super(0);
      this.comparator = orderingBase;
   }

   @Override
   public final int compare(Object obj, Object obj2) {
      return this.comparator.compare(obj2, obj);
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      if (obj instanceof ReversedComparator) {
         return this.comparator.equals(((ReversedComparator) obj).comparator);
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Negated so that a reversed ordering usually hashes apart from the ordering it wraps, while
      // two wrappers of equal orderings hash alike.
      return -this.comparator.hashCode();
   }

   @Override
   public final OrderingBase reversed() {
      // Reversing a second time unwraps instead of nesting another wrapper.
      return this.comparator;
   }

   @Override
   public final String toString() {
      return this.comparator + ".reverse()";
   }
}
