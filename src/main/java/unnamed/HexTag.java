/* A short hex form of an int, for test tags made from hash codes. */
package unnamed;

public final class HexTag {
    private HexTag() {
    }

    public static String a(int value) {
        return Integer.toHexString(value);
    }
}
