/*
 * Holds a conversation together with the profile shown for it and a request flag, with value
 * equality and hashing over all three fields.
 */
package unnamed;

import com.melneno.nostr.model.Profile;

public final class ConversationUi {
   public final Conversation conversation;
   public final Profile profile;
   public final boolean request;

   public ConversationUi(final Conversation conversation, final Profile profile, final boolean request) {
      super();
      this.conversation = conversation;
      this.profile = profile;
      this.request = request;
   }

   /**
    * Returns a new instance that keeps source's conversation and request flag but uses the given
    * profile; source itself is not changed.
    */
   public static ConversationUi withProfile(ConversationUi source, Profile profile) {
      Conversation conversation = source.conversation;
      boolean request = source.request;
      source.getClass();
      ConversationUi copy = new ConversationUi(conversation, profile, request);
      return copy;
   }

   /**
    * Equal only when both conversations and both profiles are equal by their own equals and the
    * request flags match. Both fields are dereferenced, so a null field throws
    * NullPointerException.
    */
   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ConversationUi) {
            ConversationUi that = (ConversationUi)other;
            if (this.conversation.equals(that.conversation)) {
               Profile profile = this.profile;
               if (profile.equals(that.profile)) {
                  boolean request = this.request;
                  return request == that.request;
               }
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Computes ((conversation*31)+profile)*31+Boolean.hashCode(request), where Boolean.hashCode
    * gives 1231 for true and 1237 for false. With hashes 2 and 5 and request true: 62+5=67,
    * 67*31=2077, 2077+1231=3308.
    */
   @Override
   public final int hashCode() {
      int result = this.conversation.hashCode() * 31;
      result = (this.profile.hashCode() + result) * 31;
      return Boolean.hashCode(this.request) + result;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ConversationUi(conversation=");
      builder.append(this.conversation);
      builder.append(", profile=");
      builder.append(this.profile);
      builder.append(", request=");
      return builder.append(this.request).append(")").toString();
   }
}
