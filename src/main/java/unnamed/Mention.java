/*
 * A content part pairing a piece of text with a pubkey, exposing the text through getText. equals,
 * hashCode and toString all use both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Mention extends ContentPart {
   public final String text;
   public final String pubkey;

   public Mention(String word, String pubkey) {
      super();
      this.text = word;
      this.pubkey = pubkey;
   }

   @Override
   public String getText() {
      return this.text;
   }

   @Override
   public boolean equals(Object other) {
      return this == other
         ? true
         : other instanceof Mention && this.text.equals(((Mention)other).text) && Intrinsics.areEqual(this.pubkey, ((Mention)other).pubkey);
   }

   @Override
   public int hashCode() {
      int result = this.text.hashCode();
      // The result is 31 * text hash + pubkey hash, so two mentions equal by text and pubkey also
      // share a hash.
      return result * 31 + this.pubkey.hashCode();
   }

   @Override
   public String toString() {
      return "Mention(text=" + this.text + ", pubkey=" + this.pubkey + ")";
   }
}
