/*
 * Gathers events that pass a predicate by requesting successively older pages, at most ten times,
 * and returns them newest first.
 */
package unnamed

import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter

suspend fun NoteFeed.fetchPagedNotes(until: Long?, authors: List<String>?, limit: Int, kinds: List<String>, predicate: (Event) -> Boolean): List<Event> {
    val result = mutableListOf<Event>()
    // With no bound given, paging starts at the current Unix time in seconds plus 900, so slightly
    // future-dated events are included.
    var requestUntil = until ?: (System.currentTimeMillis() / 1000L + 60 * 15)
    var iterations = 0

    while (iterations < 10) {
        val filter: Filter = NoteFeed.buildLimitedFilter( authors, limit, requestUntil, kinds)
        val rawEvents = relayClient.fetchLatestEvent(filter)
        val notes = NoteFetcher.wrapAndFetch(relayClient, rawEvents)
        val filtered = notes.filter(predicate)

        result.addAll(filtered)

        // Stop once enough matches exist, or when a short raw batch shows the relay has nothing
        // older.
        if (result.size >= limit || rawEvents.size < limit) {
            return result.take(limit).sortedByDescending { it.createdAt().asSecs() }
        }
        // Continue paging from just before the oldest event of this batch
        val oldestRaw = rawEvents.minOf { it.createdAt().asSecs().toLong()  }
        // For example, an oldest event at 1000 makes the next page end at 999.
        requestUntil = oldestRaw - 1L
        iterations++
    }
    return result.sortedByDescending { it.createdAt().asSecs() }
}
