/*
 * Queries the owner's client for the single event with eventId under the owner's timeout; the
 * query result is not returned.
 */
package unnamed

import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter

/** Fetches the event with [eventId] through the owner's client. */
class EventByIdFetcher(
    private val owner: NoteRepository,
    private val eventId: String,
) {
    suspend fun fetch() {
        owner.client.queryEvents(
            Filter().id(EventId.parse(eventId)),
            owner.timeout,
            ExpectedIds(listOf(eventId)),
        )
    }
}
