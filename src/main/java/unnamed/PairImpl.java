/*
 * Immutable ValuePair that holds two values, either of which may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PairImpl implements ValuePair {
   public final Object first;
   public final Object second;

   public PairImpl(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object first() {
      return this.first;
   }

   @Override
   public final Object second() {
      return this.second;
   }

   @Override
   public final boolean equals(Object other) {
      // Equality is not limited to PairImpl. Any ValuePair whose first() and second() match under
      // ComposeUtils.areEqual is equal, but hashCode only uses this class's own fields.
      if (other instanceof ValuePair) {
         ValuePair pair = (ValuePair)other;
         Object ownFirst = this.first;
         Object otherFirst = pair.first();
         if (Intrinsics.areEqual(ownFirst, otherFirst) && Intrinsics.areEqual(this.second, pair.second())) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      Object value = this.first;
      int secondHash = 0;
      int firstHash;
      // A null component hashes as 0. For example, first hash 2 and second hash 5 give 2 * 31 + 5
      // = 67, and (null, x) hashes to x's hash alone.
      if (value == null) {
         firstHash = 0;
      } else {
         firstHash = value.hashCode();
      }

      value = this.second;
      if (value != null) {
         secondHash = value.hashCode();
      }

      return firstHash * 31 + secondHash;
   }
}
