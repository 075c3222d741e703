/*
 * What a feed tab shows (FeedContent reads it): the account's home feed ([FeedSource.Home], the
 * notes of the accounts it follows) or a pinned list's feed ([ListFeedSource], which also carries
 * whether the list can be shown). [scope] tells the tab's NoteController whose notes to load.
 */
package unnamed

interface FeedSource {
    /** Whose notes the source's feed loads. */
    val scope: FeedScope

    /** The home feed: the notes of the accounts the logged-in account follows. */
    object Home : FeedSource {
        override val scope: FeedScope get() = FeedScope.ALL
    }
}
