/*
 * One of the five store-level bookmark outcomes (BookmarkStoreResult); ComposeUtils2.toKeyType maps it to BookmarkNip44Unsupported.
 */
package unnamed;

public final class j43 implements BookmarkStoreResult {
    public static final j43 a = new j43();

    private j43() {
    }

    @Override
    public String toString() {
        return "j43";
    }
}
