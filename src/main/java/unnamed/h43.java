/*
 * One of the five store-level bookmark outcomes (BookmarkStoreResult); ComposeUtils2.toKeyType maps it to l50.
 */
package unnamed;

public final class h43 implements BookmarkStoreResult {
    public static final h43 a = new h43();

    private h43() {
    }

    @Override
    public String toString() {
        return "h43";
    }
}
