/*
 * Lists three zap kinds, PUBLIC, PRIVATE and ANONYMOUS, and caches their entries once, when the
 * enum class is initialized.
 */
package rust.nostr.sdk;

import unnamed.DefaultConstructorMarker;
import unnamed.EnumEntries;
import unnamed.EnumEntriesKt;

public enum ZapType {
   PUBLIC,
   PRIVATE,
   ANONYMOUS;

   /**
    * Built once from values(), so getEntries returns the same list object on every call.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
