/*
 * One of the five store-level bookmark outcomes (BookmarkStoreResult); ComposeUtils2.toKeyType maps it to m50.
 */
package unnamed;

public final class i43 implements BookmarkStoreResult {
    public static final i43 a = new i43();

    private i43() {
    }

    @Override
    public String toString() {
        return "i43";
    }
}
