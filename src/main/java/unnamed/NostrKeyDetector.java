/*
 * Reports whether a string looks like a nostr secret key by its prefix, after trimming and
 * lowercasing.
 */
package unnamed;

import java.util.Locale;
import kotlin.text.StringsKt;

public final class NostrKeyDetector {
   public static final NostrKeyDetector INSTANCE = new NostrKeyDetector();

   public static boolean isSecretKey(String key) {
      String trimmed = StringsKt.trim(key).toString();
      // Locale.ROOT keeps the lowercasing free of locale rules, so " NSEC1abc " becomes "nsec1abc"
      // and matches.
      Locale locale = Locale.ROOT;
      String lower = trimmed.toLowerCase(locale);
      return StringsKt.startsWith(lower, "nsec1", false) || StringsKt.startsWith(lower, "ncryptsec1", false);
   }
}
