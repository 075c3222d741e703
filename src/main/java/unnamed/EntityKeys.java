/* Test tags and keys made of four parts (R8 outlined the concatenation). */
package unnamed;

public final class EntityKeys {
    private EntityKeys() {
    }

    public static String join(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
