/*
 * Defines fixed 32-byte arrays, each decoded once during class initialization through
 * StringUtils2.hexToBytes. Every constant is a public static array that any caller can read, and
 * each name carries the number that appears in its hex text.
 */
package unnamed;

// 32-byte values decoded from hex; only the first byte differs.
public abstract class KeyConstants {
    public static final byte[] VALUE_0 = StringUtils2.hexToBytes("0000000000000000000000000000000000000000000000000000000000000000");
    public static final byte[] VALUE_1 = StringUtils2.hexToBytes("0100000000000000000000000000000000000000000000000000000000000000");
    public static final byte[] VALUE_2 = StringUtils2.hexToBytes("0200000000000000000000000000000000000000000000000000000000000000");
    public static final byte[] VALUE_4 = StringUtils2.hexToBytes("0400000000000000000000000000000000000000000000000000000000000000");
    public static final byte[] VALUE_5 = StringUtils2.hexToBytes("0500000000000000000000000000000000000000000000000000000000000000");
    public static final byte[] VALUE_8 = StringUtils2.hexToBytes("0800000000000000000000000000000000000000000000000000000000000000");
}
