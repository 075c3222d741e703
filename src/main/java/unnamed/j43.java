/*
 * One of the five store-level bookmark outcomes (k43); ComposeUtils2.toKeyType maps it to n50.
 */
package unnamed;

public final class j43 implements k43 {
    public static final j43 a = new j43();

    private j43() {
    }

    @Override
    public String toString() {
        return "j43";
    }
}
