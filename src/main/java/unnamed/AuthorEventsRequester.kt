/*
 * Fetches kind 5 events by the feed owner that reference the given event ids through the feed's
 * relay client, and discards the result.
 */
package unnamed

import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.PublicKey

class AuthorEventsRequester(
    private val feed: NoteFeed,
    private val eventIds: List<EventId>,
) {
    suspend fun request() {
        val relayClient = feed.relayClient
        val filter = FilterHelpers.kindFilter(5u, null, Filter()).author(PublicKey.parse(feed.ownerPubkey)).events(eventIds)
        relayClient.fetchEvents(filter)
    }
}
