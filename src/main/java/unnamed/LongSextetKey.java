/*
 * Immutable value of six long fields whose equality and hash cover every field. equals checks
 * identity first, then requires the same class and pairwise equality of all six through
 * LongValues.equal. hashCode folds five fields through HashCombiner.addLong with factor 31 and
 * adds the hash of version last.
 */
package unnamed;

public final class LongSextetKey {
   public final long createdAt;
   public final long updatedAt;
   public final long expiresAt;
   public final long lastSeen;
   public final long startedAt;
   public final long version;

   public LongSextetKey(long createdAt, long updatedAt, long expiresAt, long lastSeen, long startedAt, long version) {
      this.createdAt = createdAt;
      this.updatedAt = updatedAt;
      this.expiresAt = expiresAt;
      this.lastSeen = lastSeen;
      this.startedAt = startedAt;
      this.version = version;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         // A null argument or any other type falls through to the false return below.
         if (other != null && other instanceof LongSextetKey) {
            LongSextetKey key = (LongSextetKey)other;
            long otherCreatedAt = key.createdAt;
            int stability = Delay.stability;
            // The chain stops at the first differing field, checking createdAt first and version
            // last.
            if (LongValues.equal(this.createdAt, otherCreatedAt)
                  && LongValues.equal(this.updatedAt, key.updatedAt)
                  && LongValues.equal(this.expiresAt, key.expiresAt)
                  && LongValues.equal(this.lastSeen, key.lastSeen)
                  && LongValues.equal(this.startedAt, key.startedAt)
                  && LongValues.equal(this.version, key.version)) {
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
      int stability = Delay.stability;
      // The seed is createdAt alone. The updatedAt step is given hash*31, while later steps are
      // given the running hash as it is.
      int hash = Long.hashCode(this.createdAt);
      hash = HashCombiner.addLong(hash * 31, 31, this.updatedAt);
      hash = HashCombiner.addLong(hash, 31, this.expiresAt);
      hash = HashCombiner.addLong(hash, 31, this.lastSeen);
      return Long.hashCode(this.version) + HashCombiner.addLong(hash, 31, this.startedAt);
   }
}
