package unnamed

import rust.nostr.sdk.Event

/**
 * Pages backwards from until, at most 10 requests, until limit events pass predicate.
 */
class PagedEventFetcher(
    private val until: Long?,
    private val source: FeedFetcher,
    private val authors: List<String>,
    private val limit: Int,
    private val eventKinds: List<Int>,
    private val predicate: (Event) -> Boolean,
) {
    suspend fun fetch(): List<Event> {
        val result = mutableListOf<Event>()
        var currentUntil = until

        // We attempt up to 10 pages to find enough matching events.
        // Many events in a batch might be filtered out.
        // If we haven't collected enough events and the relay returned a full page, fetch the next page.
        repeat(10) {
            val batch = source.client.fetchEvents(
                FeedFetcher.buildFilterUntil(authors, limit, currentUntil, eventKinds),
            )
            val matching = NoteResolver.toNotes(source.client, batch).filter { predicate(it) }
            result.addAll(matching)

            // A full page means the relay may hold older events; a short page means it has run
            // out.
            if (result.size < limit && batch.size >= limit) {
                // Not enough valid events and relay has more. Fetch older page.
                val oldestBatchTs = batch.minOf { it.createdAt().asSecs().toLong() }
                // Until is inclusive, so going one second earlier avoids refetching this page's
                // oldest events.
                currentUntil = oldestBatchTs - 1
            } else {
                // We either have enough events or reached the end of relay's data.
                return result.take(limit).sortedByDescending { it.createdAt().asSecs() }
            }
        }

        // Reached only after 10 full pages with fewer than limit matches.
        return result.sortedByDescending { it.createdAt().asSecs() }
    }
}
