/*
 * Builds one relay filter for a batch of events and runs it on the repository's client, bounded by
 * the repository's timeout.
 */
package unnamed

import rust.nostr.sdk.Event

/**
 * Runs a query for [events] on the repository's client. A non-zero [variant] also
 * limits the query to the repository's kinds plus kind 5.
 */
suspend fun fetchEvents(repo: NoteRepository, events: List<Event>, variant: Byte) {
    val client = repo.client
    val filter = if (variant != 0.toByte()) {
        FilterFactory.byKinds(NoteRepository.kinds + 5, events, null)
    } else {
        FilterFactory.byEvents(events)
    }
    client.queryEvents(
        filter,
        repo.timeout,
    )
}
