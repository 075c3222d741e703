/*
 * Runs one feed fetch as the body of a flow. It first emits the notes that feed.fetchNotesFor
 * returns for the spec. It then opens live subscriptions only when the spec has valid ids, and
 * relays incoming events that match those ids until collection stops. The subscription ids
 * gathered in the local list are handed to a separate coroutine in the finally block, so they are
 * passed on whether collection ends normally, with an error or by cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import rust.nostr.sdk.Timestamp

/**
 * Emits the stored notes for [spec], then subscribes to new events for its valid ids in chunks of 200 and
 * forwards the matching events to the collector. The opened subscription ids go to [PersistBlock] once
 * collection ends.
 */
internal class SubscriptionFetchTask(
    val feed: NoteFeed,
    val spec: FeedSpec,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val returns = ArrayList<String>()
        val validIds = feed.filterValidIds(spec)
        // The stored notes are emitted before the empty check, so a spec with no valid ids still
        // yields one emission and then returns without subscribing.
        collector.emit(feed.fetchNotesFor(spec, 50))
        if (validIds.isEmpty()) return

        // Copied into a set that is passed to the event flow below as the ids to match.
        val targetIds = validIds.toHashSet()
        val filtered = feed.filterAuthors(spec, validIds)
        // One subscription per 200 entries; a chunk that fails is skipped.
        try {
        for (chunk in filtered.chunked(200)) {
            try {
                // Each filter starts at the clock's current time, so the subscription brings only
                // events from now on, while earlier notes come from the emit above.
                val filter =
                    NoteFeed
                        .buildFilter(
                            chunk,
                            ComposeUiHelpers.listOfArgs(
                                arrayOf(1, 6, 5, 1068),
                            ),
                        ).since(
                            Timestamp
                                .fromSecs(
                                    feed.clock
                                        .now()
                                        .toLong()
                                        .toULong(),
                                ),
                        )
                val subId = feed.relayClient.subscribe(filter)
                // A null id is not recorded, so nothing is passed on for that chunk.
                if (subId != null) returns.add(subId)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops, while any other exception
                // only drops the current chunk.
                throw e
            } catch (_: Exception) {
            }
        }
            val eventChan = ComposeUiHelpers.bufferChannel(EventPairFlow(feed.relayClient.incomingEvents, targetIds, 8), -1)
            eventChan.collect(CollectorAction(collector, feed, spec, 8))
        } finally {
            // Skipped when no subscribe call returned an id, for example when every chunk failed.
            if (returns.isNotEmpty()) {
                val persistCtx = Clock2.instance
                Coroutines.runIn(
                    persistCtx,
                    PersistBlock(null, feed, returns),
                )
            }
        }
    }
}
