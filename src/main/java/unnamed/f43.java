/*
 * One of the five store-level bookmark outcomes (BookmarkStoreResult); ComposeUtils2.toKeyType maps it to j50.
 */
package unnamed;

public final class f43 implements BookmarkStoreResult {
    public static final f43 a = new f43();

    private f43() {
    }

    @Override
    public String toString() {
        return "f43";
    }
}
