/*
 * One of the five screen-level bookmark outcomes (BookmarkOutcome): a bookmark change the account's signer can't make because it lacks NIP-44 (bookmark_nip44_unsupported message), made from j43.
 */
package unnamed;

public final class BookmarkNip44Unsupported implements BookmarkOutcome {
    public static final BookmarkNip44Unsupported a = new BookmarkNip44Unsupported();

    private BookmarkNip44Unsupported() {
    }

    @Override
    public String toString() {
        return "n50";
    }
}
