/*
 * One of the five store-level bookmark outcomes (k43); ComposeUtils2.toKeyType maps it to j50.
 */
package unnamed;

public final class f43 implements k43 {
    public static final f43 a = new f43();

    private f43() {
    }

    @Override
    public String toString() {
        return "f43";
    }
}
