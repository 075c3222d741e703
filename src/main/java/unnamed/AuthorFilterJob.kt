/*
 * Fetches at most one event matching a FilterKinds.withKind filter for 3, authored by the feed
 * owner's parsed key, and discards the result.
 */
package unnamed

import rust.nostr.sdk.Filter
import rust.nostr.sdk.PublicKey

class AuthorFilterJob(
    val feed: FeedFetcher,
) : suspend () -> Unit {

    override suspend fun invoke() {
        feed.client.fetchEvents(
            FilterKinds.withKind(3.toShort(), null, Filter())
                .author(PublicKey.parse(feed.ownerKey))
                .limit(1uL),
        )
    }
}
