/*
 * One of the five store-level bookmark outcomes (BookmarkStoreResult); ComposeUtils2.toKeyType maps it to k50.
 */
package unnamed;

public final class g43 implements BookmarkStoreResult {
    public static final g43 a = new g43();

    private g43() {
    }

    @Override
    public String toString() {
        return "g43";
    }
}
