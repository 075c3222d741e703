/*
 * Emits a first timeline page to the collector, then, when the query yields valid keys, opens
 * subscriptions for key batches and collects buffered events into the collector. Subscription ids
 * gathered here go to FetchFilterCoroutine in the finally block, so they are handed on even if
 * collecting throws or is cancelled.
 */
package unnamed

import java.util.concurrent.CancellationException
import rust.nostr.sdk.Timestamp

internal suspend fun FeedFetcher.subscriptionFetchJob(
    collector: EventCollector<Any?>,
    query: FeedRequest
) {
    val validKeys = collectValidKeys(query)
    collector.emit(fetchTimeline(query, 50))
    // With no valid keys, only the first page is emitted and nothing is subscribed.
    if (validKeys.isEmpty()) return

    val hexKeys = CollectionUtils.toHashSet(validKeys)
    val unknownKeys = partitionMonitorByServer(query, validKeys)
    val batches = CollectionUtils.chunked(unknownKeys, 200)
    // Batches whose subscription fails are skipped
    val subscriptionIds = batches.mapNotNull { batch ->
        try {
            client.subscribe(
                FeedFetcher.buildFilter(batch, TagUtils.listOfAll(arrayOf(1, 6, 5)))
                    .since(Timestamp.fromSecs(clock.get().toULong()))
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it isn't treated as a failed batch.
            throw e
        } catch (_: Exception) {
            null
        }
    }

    try {
        Assertions.buffer(
            TaskFactory(
                client.buffer,
                hexKeys,
                8,
            ),
            -1
        ).collect(FlowBridgeCoroutine(collector, this, query, 7))
    } finally {
        // If every batch failed, there are no ids and no coroutine is launched.
        if (subscriptionIds.isNotEmpty()) {
            CoroutineLauncher.runInContext(
                Dispatchers2,
                FetchFilterCoroutine(subscriptionIds, this, null)
            )
        }
    }
}
