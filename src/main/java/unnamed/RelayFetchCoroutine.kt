/*
 * Turns each incoming value into a repository flow for the tracker's pubkey and forwards all of it
 * to the collector. The variant byte decides how the value is read: 0 means a Long timestamp, and
 * any other variant means a TrackedBatch.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * For each new value, emits everything from the matching repository flow for the tracker's key.
 * A null value emits nothing.
 */
class RelayFetchCoroutine(
    private val variant: kotlin.Byte,
    private val tracker: LatencyTracker,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        var source: Flow<Any?> = emptyFlow()
        when (variant.toInt()) {
            0 -> {
                // A non-null value of another type throws ClassCastException here. For example, a
                // since of 1000 queries from 700.
                val since = value as kotlin.Long?
                if (since != null) {
                    // Start slightly before the given time.
                    source = tracker.repository.eventsSince(tracker.pubkey, since - 300L)
                        .flowOn(Dispatchers.IO)
                        .catch { }
                }
            }
            else -> {
                val batch = value as TrackedBatch?
                if (batch != null) {
                    // Each item updates the tracker before the collector receives it. There is no
                    // catch here, so errors reach the caller, unlike variant 0.
                    source = tracker.repository.eventsFor(tracker.pubkey, batch.items, batch.since)
                        .onEach { tracker.update(it) }
                }
            }
        }
        // Suspends until the chosen flow completes.
        collector.emitAll(source)
    }
}
