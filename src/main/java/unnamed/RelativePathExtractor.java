package unnamed;

import kotlin.text.StringsKt;

public final class RelativePathExtractor {
    // Returns the single path segment below the anchor, without its extension,
    // if it matches the key pattern; otherwise null.
    public static String extractRelativeName(String str, String anchor) {
        str.getClass();
        anchor.getClass();
        // The prefix always ends in exactly one '/'.
        String prefix = StringsKt.trimEnd(StringsKt.trim((CharSequence) anchor).toString(), '/') + "/";
        if (!StringsKt.startsWith(str, prefix, false)) {
            return null;
        }
        String remainder = str.substring(prefix.length());
        // A '/', '?' or '#' after the prefix means a deeper path, a query or a fragment, so null
        // is returned.
        if (StringsKt.contains(remainder, '/', false) || StringsKt.contains(remainder, '?', false) || StringsKt.contains(remainder, '#', false)) {
            return null;
        }
        String name = StringsKt.substringBeforeLast(remainder, '.', remainder);
        // Only names matching HEX_KEY_PATTERN are returned.
        if (CoroutineUtils2.HEX_KEY_PATTERN.matches(name)) {
            return name;
        }
        return null;
    }
}
