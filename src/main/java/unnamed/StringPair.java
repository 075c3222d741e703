/*
 * Holds two strings; the getClass calls make a null argument throw at construction.
 */
package unnamed;

public final class StringPair {
    public final String left;
    public final String right;

    public StringPair(String str, String str2) {
        str.getClass();
        str2.getClass();
        this.left = str;
        this.right = str2;
    }
}
