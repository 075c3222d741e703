/*
 * The last toString step LiveStream uses: appends a long and the closing text, and returns the
 * builder's string.
 */
package unnamed;

public final class ToStringUtils {
    public static String appendLastLong(long value, String end, StringBuilder builder) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
