/*
 * The string building steps LiveStream.toString uses: start a builder with five parts, and
 * append four more.
 */
package unnamed;

public final class StringBuilderUtils {
    public static StringBuilder startBuilder(String a, Object b, String c, Object d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b).append(c).append(d).append(e);
        return builder;
    }

    public static void appendPairs(StringBuilder builder, Object a, String b, Object c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
