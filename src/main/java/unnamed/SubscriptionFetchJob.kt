package unnamed

import java.util.concurrent.CancellationException
import rust.nostr.sdk.Timestamp
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.withContext
import kotlinx.coroutines.NonCancellable as Dispatchers2
import kotlinx.coroutines.flow.FlowCollector as EventCollector

internal suspend fun FeedFetcher.subscriptionFetchJob(
    collector: EventCollector<Any?>,
    query: FeedRequest
) {
    val validKeys = collectValidKeys(query)
    // Emitted before the empty-key return, so the collector gets the timeline even with no valid
    // keys.
    collector.emit(fetchTimeline(query, 50))
    if (validKeys.isEmpty()) return

    val hexKeys = validKeys.toHashSet()
    val unknownKeys = partitionMonitorByServer(query, validKeys)
    // Keys go out in subscriptions of up to 200 each; 450 keys give three (200, 200, 50).
    val batches = unknownKeys.chunked(200)
    // Batches whose subscription fails are skipped
    val subscriptionIds = batches.mapNotNull { batch ->
        try {
            client.subscribe(
                FeedFetcher.buildFilter(batch, listOf(1, 6, 5))
                    .since(Timestamp.fromSecs(clock.get().toULong()))
            )
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        }
    }

    try {
        (
            TaskFactory(
                client.buffer,
                hexKeys,
                8,
            )).buffer(
            -1
        ).collect(FlowBridgeCoroutine(collector, this, query, 7))
    } finally {
        // Runs even when collection fails or is cancelled; skipped when no batch subscribed.
        if (subscriptionIds.isNotEmpty()) {
            withContext(
                Dispatchers2,
                FetchFilterCoroutine(subscriptionIds, this, null)
            )
        }
    }
}
