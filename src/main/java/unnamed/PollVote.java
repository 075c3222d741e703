/*
 * Immutable vote on a poll made of id, pubkey, creation time and chosen option ids, with equality,
 * hash and text form over all four fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PollVote {
   public final String id;
   public final String pubkey;
   public final long createdAt;
   public final List optionIds;
   /** The voter's pubkey under the name the tally reads (the same value as pubkey). */
   public final String author;
   /** The vote's event id under the name the tally reads (the same value as id). */
   public final String eventId;

   public PollVote(String id, String pubkey, long createdAt, List optionIds) {
      // The getClass calls reject a null id, pubkey or optionIds with a NullPointerException
      // before any field is set.
      id.getClass();
      pubkey.getClass();
      optionIds.getClass();
      this.id = id;
      this.pubkey = pubkey;
      this.createdAt = createdAt;
      this.optionIds = optionIds;
      this.author = pubkey;
      this.eventId = id;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PollVote)) {
         return false;
      } else {
         PollVote vote = (PollVote)other;
         if (!Intrinsics.areEqual(this.id, vote.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.pubkey, vote.pubkey)) {
            return false;
         } else if (this.createdAt != vote.createdAt) {
            return false;
         } else {
            // List equality is order-sensitive, so the same options in a different order make two
            // votes unequal.
            return Intrinsics.areEqual(this.optionIds, vote.optionIds);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds id, pubkey and createdAt through HashCombiner with factor 31, then adds the
      // optionIds hash.
      return this.optionIds.hashCode() + HashCombiner.combineLong(HashCombiner.combineString(this.id.hashCode() * 31, 31, this.pubkey), 31, this.createdAt);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("PollVote(id=").append(this.id).append(", pubkey=").append(this.pubkey).append(", createdAt=");
      builder.append(this.createdAt);
      builder.append(", optionIds=");
      builder.append(this.optionIds);
      builder.append(")");
      return builder.toString();
   }
}
