package unnamed;

import java.util.List;
import java.util.Map;

public abstract class HtmlUtils {
    /**
     * Group 2 holds a double-quoted value, group 3 a single-quoted one and group 4 an unquoted
     * one. Only one of them matches for any given attribute.
     */
    public static final ip4 ATTRIBUTE_PATTERN = new ip4("([a-zA-Z_:-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+))");
    /**
     * A trailing semicolon is required. Numeric forms allow up to 8 hex or decimal digits, and
     * names are 2 to 8 letters.
     */
    public static final ip4 ENTITY_PATTERN = new ip4("&(#[xX][0-9a-fA-F]{1,8}|#[0-9]{1,8}|[a-zA-Z]{2,8});");
    public static final List IMAGE_META_KEYS = oa.R(new String[]{"og:image", "og:image:url", "og:image:secure_url", "twitter:image", "twitter:image:src"});
    public static final Map HTML_ENTITIES = fr2.R(new e14[]{new e14("amp", "&"), new e14("lt", "<"), new e14("gt", ">"), new e14("quot", "\""), new e14("apos", "'"), new e14("nbsp", " "), new e14("rsquo", "’"), new e14("lsquo", "‘"), new e14("rdquo", "”"), new e14("ldquo", "“"), new e14("mdash", "—"), new e14("ndash", "–"), new e14("hellip", "…"), new e14("laquo", "«"), new e14("raquo", "»"), new e14("middot", "·"), new e14("bull", "•"), new e14("copy", "©"), new e14("reg", "®"), new e14("trade", "™"), new e14("euro", "€"), new e14("eacute", "é"), new e14("egrave", "è"), new e14("agrave", "à"), new e14("aacute", "á"), new e14("ccedil", "ç"), new e14("ntilde", "ñ"), new e14("auml", "ä"), new e14("ouml", "ö"), new e14("uuml", "ü"), new e14("Auml", "Ä"), new e14("Ouml", "Ö"), new e14("Uuml", "Ü"), new e14("szlig", "ß")});
    public static final ip4 WHITESPACE_PATTERN = new ip4("\\s+");

    /**
     * Returns U+FFFD for null or for any value that is not a usable code point.
     */
    public static String codePointToString(Long codePoint) {
        if (codePoint == null) {
            return "\ufffd";
        }
        long longValue = codePoint.longValue();
        // The range is checked on the long before the int cast, so 0x100000041 is rejected instead
        // of wrapping to 0x41.
        if (1 > longValue || longValue >= 1114112 || !Character.isValidCodePoint((int) codePoint.longValue())) {
            return "\ufffd";
        }
        char[] chars = Character.toChars((int) codePoint.longValue());
        chars.getClass();
        return new String(chars);
    }
}
