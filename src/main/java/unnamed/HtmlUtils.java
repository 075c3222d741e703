/*
 * Shared regexes and lookup tables for pulling attributes, entities and image meta keys out of
 * HTML text, plus conversion of a numeric code point to a string.
 */
package unnamed;

import kotlin.text.Regex;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public abstract class HtmlUtils {
    /**
     * Group 1 is the name. The value lands in group 2 if double-quoted, in group 3 if
     * single-quoted, or in group 4 if bare.
     */
    public static final Regex ATTRIBUTE_PATTERN = new Regex("([a-zA-Z_:-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+))");
    /**
     * Matches hex or decimal numeric references of up to 8 digits and named ones of 2 to 8
     * letters; the semicolon is required.
     */
    public static final Regex ENTITY_PATTERN = new Regex("&(#[xX][0-9a-fA-F]{1,8}|#[0-9]{1,8}|[a-zA-Z]{2,8});");
    public static final List IMAGE_META_KEYS = CollectionsKt.listOf(new String[]{"og:image", "og:image:url", "og:image:secure_url", "twitter:image", "twitter:image:src"});
    public static final Map HTML_ENTITIES = MapsKt.mapOf(new Pair[]{new Pair("amp", "&"), new Pair("lt", "<"), new Pair("gt", ">"), new Pair("quot", "\""), new Pair("apos", "'"), new Pair("nbsp", " "), new Pair("rsquo", "’"), new Pair("lsquo", "‘"), new Pair("rdquo", "”"), new Pair("ldquo", "“"), new Pair("mdash", "—"), new Pair("ndash", "–"), new Pair("hellip", "…"), new Pair("laquo", "«"), new Pair("raquo", "»"), new Pair("middot", "·"), new Pair("bull", "•"), new Pair("copy", "©"), new Pair("reg", "®"), new Pair("trade", "™"), new Pair("euro", "€"), new Pair("eacute", "é"), new Pair("egrave", "è"), new Pair("agrave", "à"), new Pair("aacute", "á"), new Pair("ccedil", "ç"), new Pair("ntilde", "ñ"), new Pair("auml", "ä"), new Pair("ouml", "ö"), new Pair("uuml", "ü"), new Pair("Auml", "Ä"), new Pair("Ouml", "Ö"), new Pair("Uuml", "Ü"), new Pair("szlig", "ß")});
    public static final Regex WHITESPACE_PATTERN = new Regex("\\s+");

    public static String codePointToString(Long codePoint) {
        if (codePoint == null) {
            return "\ufffd";
        }
        long longValue = codePoint.longValue();
        // Accepts only 1 through 1114111, checked on the long before the int cast so that an
        // 8-digit value cannot wrap. Zero, null and out-of-range values give the Unicode
        // replacement character. For example, 65 yields "A", and 128512 yields a surrogate pair.
        if (1 > longValue || longValue >= 1114112 || !Character.isValidCodePoint((int) codePoint.longValue())) {
            return "\ufffd";
        }
        char[] chars = Character.toChars((int) codePoint.longValue());
        chars.getClass();
        return new String(chars);
    }
}
