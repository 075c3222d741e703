package unnamed;

public final class OnBackPressedInfo extends Decoder2 {
   public final BackCallback callback;
   public final ScopeOwner owner;

   public OnBackPressedInfo(ScopeOwner owner, BackCallback callback) {
      super();
      this.callback = callback;
      this.owner = owner;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnBackPressedInfo)) {
         return false;
      } else {
         OnBackPressedInfo that = (OnBackPressedInfo)other;
         if (!qp2.p(this.callback, that.callback)) {
            return false;
         } else {
            return qp2.p(this.owner, that.owner);
         }
      }
   }

   @Override
   public int hashCode() {
      // The callback is dereferenced directly, so it must not be null; a null owner hashes as 0,
      // so a callback hash of 7 with no owner gives 217.
      int callbackHash = this.callback.hashCode();
      ScopeOwner owner = this.owner;
      int ownerHash;
      if (owner == null) {
         ownerHash = 0;
      } else {
         ownerHash = owner.hashCode();
      }

      return callbackHash * 31 + ownerHash;
   }

   @Override
   public String toString() {
      return "OnBackPressedCallbackInfo(callback=" + this.callback + ", owner=" + this.owner + ")";
   }
}
