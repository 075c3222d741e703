/*
 * A pinned list's feed as FeedContent takes it: the list's [address], the members whose notes the
 * feed shows and the list's [status]; FeedContent shows the list's message instead of notes while
 * the status is UNAVAILABLE, LOCKED or EMPTY.
 */
package unnamed

import com.melneno.nostr.model.ListAddress

class ListFeedSource(
    @JvmField val address: ListAddress,
    @JvmField val members: List<String>,
    @JvmField val status: ListAvailability,
) : FeedSource {
    override val scope: FeedScope get() = AuthorsScope(members)
}
