/*
 * Immutable value that pairs an AnnotatedString with an OffsetMapping; equals, hashCode and
 * toString all use both fields.
 */
package unnamed;

public final class TransformedText {
   public final AnnotatedString text;
   public final OffsetMapping offsetMapping;

   public TransformedText(AnnotatedString text, OffsetMapping offsetMapping) {
      this.text = text;
      this.offsetMapping = offsetMapping;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof TransformedText) {
            TransformedText that = (TransformedText)other;
            // The text is compared through ComposeUtils.areEqual, while offsetMapping is compared
            // with its own equals method.
            if (ComposeUtils.areEqual(this.text, that.text) && this.offsetMapping.equals(that.offsetMapping)) {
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
      int textHash = this.text.hashCode();
      // Text hash times 31 plus the mapping hash, built from the same two fields that equals
      // compares.
      return this.offsetMapping.hashCode() + textHash * 31;
   }

   @Override
   public final String toString() {
      return "TransformedText(text=" + this.text + ", offsetMapping=" + this.offsetMapping + ")";
   }
}
