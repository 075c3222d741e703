/* Unwraps a feed item to the item whose note is shown: a repost gives the reposted item. */
package unnamed;

public final class NoteUnwrapper {
    private NoteUnwrapper() {
    }

    public static FeedItem unwrap(FeedItem item) {
        return item.reposted != null ? item.reposted : item;
    }
}
