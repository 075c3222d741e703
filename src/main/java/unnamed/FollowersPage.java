/*
 * Immutable page of follower pubkeys plus an optional nextUntil cursor, with equality, hash and
 * text form over both fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FollowersPage {
   public final List pubkeys;
   public final Long nextUntil;

   public FollowersPage(List pubkeys, Long nextUntil) {
      this.pubkeys = pubkeys;
      this.nextUntil = nextUntil;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof FollowersPage)) {
            return false;
         } else {
            FollowersPage page = (FollowersPage)other;
            // pubkeys is dereferenced directly, so a null list throws here and in hashCode.
            // nextUntil may be null.
            if (!this.pubkeys.equals(page.pubkeys)) {
               return false;
            } else if (!Intrinsics.areEqual(this.nextUntil, page.nextUntil)) {
               return false;
            } else {
               return true;
            }
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int hash = this.pubkeys.hashCode() * 31;
      Long until = this.nextUntil;
      int untilHash;
      // A null cursor contributes 0: a list hashing to 5 with no cursor gives 155.
      if (until == null) {
         untilHash = 0;
      } else {
         untilHash = until.hashCode();
      }

      return hash + untilHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("FollowersPage(pubkeys=");
      builder.append(this.pubkeys);
      builder.append(", nextUntil=");
      // A null cursor prints as null, since StringBuilder.append(Object) writes that for null.
      builder.append(this.nextUntil);
      builder.append(")");
      return builder.toString();
   }
}
