/*
 * Text value with a host, using value equality over both fields.
 */
package unnamed;

public final class ShownText implements ShownContent {
   public final String text;
   public final String host;

   public ShownText(String text, String host) {
      this.text = text;
      this.host = host;
   }

   @Override
   public final int hashCode() {
      // hashCode combines the text hash times 31 with the host hash, so equal instances give equal
      // hashes.
      int result = this.text.hashCode() * 31;
      return java.util.Objects.hashCode(this.host) + result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ShownText) {
            ShownText shown = (ShownText) other;
            // host is compared with a null-tolerant check, while text uses its own equals.
            if (this.text.equals(shown.text) && java.util.Objects.equals(this.host, shown.host)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final String toString() {
      return "Shown(text=" + this.text + ", host=" + this.host + ")";
   }
}
