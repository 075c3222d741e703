/*
 * Splits the ids into filters of at most 100 ids each, so 250 ids give 100, 100 and 50. Each batch
 * is fetched and collected in order, pending is flushed, and then every filter runs again through
 * execute, each awaited before the next.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import rust.nostr.sdk.EventId

/**
 * Fetches events by id in batches of 100, one filter per batch.
 */
class BatchFilterFetcher(
    private val eventIds: ArrayList<String>,
    private val fetcher: Service
) {
    suspend fun run() {
        val batches = eventIds.chunked(100)
        val filters = batches.map { batch ->
            fetcher.newFilter().events(
                batch.map { EventId.parse(it) }
            )
        }
        for (filter in filters) {
            val result = fetcher.fetchBatch(filter)
            fetcher.collect(result)
        }
        fetcher.pending.flush()
        for (filter in filters) {
            coroutineScope { fetcher.execute(filter).await() }
        }
    }
}
