/*
 * Counts engagement events for one relay URL key by running several filter groups concurrently
 * through EventSyncManager. It then merges the counts into the shared cache and state flow, and
 * records the key as failed if any query fails. ProbeRetryTask runs a retried relay probe once its
 * state flags allow it and stores the outcome.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.update
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind

class FollowListFetcher(
    private val store: EventSyncManager,
    private val relayUrl: String,
    private val eventId: EventId,
    private val pubkey: EngagementCache,
    private val refresh: String,
    private val bucketOverride: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val address = store.addresses[relayUrl]
        // With a known address, three groups are queried by tag; otherwise there is one filter per
        // kind group, each limited to eventId.
        val filters: List<List<Filter>> = if (address != null) {
            listOf(
                listOf(TagFilters.byTag(12, address, listOf(7))),
                listOf(TagFilters.byTag(12, address, listOf(6, 16))),
                listOf(TagFilters.byTag(8, address, listOf(1111)), TagFilters.byTag(12, address, listOf(1))),
            )
        } else {
            EventSyncManager.kindGroups.map { kinds ->
                listOf(Filter().kinds(kinds.map { Kind(it.number) }).event(eventId))
            }
        }
        val results = filters.map { group ->
            scope.async { store.countEvents(group, refresh, bucketOverride, pubkey) }
        }.awaitAll()
        // A single failed query marks the key instead of storing partial counts
        if (results.any { it == null }) {
            pubkey.failedKeys.add(relayUrl)
            return
        }
        // Only the first three group results feed the counts.
        val counts = EngagementCounts(results[0], results[1], results[2])
        // The cache merge and the flow update happen under one lock, so concurrent fetchers
        // working on the same map cannot interleave them.
        synchronized(pubkey.counts) {
            val merged = EventSyncManager.mergeCounts(pubkey.counts[relayUrl], counts)
            pubkey.counts[relayUrl] = merged
            store.countsState.update { map ->
                map + (relayUrl to EventSyncManager.mergeCounts(map[relayUrl], merged))
            }
        }
    }
}

class ProbeRetryTask(
    private val flag: Boolean,
    private val enabled: ViewState,
    private val running: ViewState,
    private val result: ViewState,
    private val probe: RelayProbe,
    private val reporter: ProbeReporter,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // An unset enabled flag counts as false; the probe runs only when no run is active and no
        // result is stored.
        if ((enabled.value as Boolean?) == true && !(running.value as Boolean) && !(result.value as Boolean)) {
            result.value = RetryRunner.runWithRetry(
                flag,
                { probe.check() },
                { reporter.report() },
                5,
                3000L,
                10000L,
            )
        }
    }
}
