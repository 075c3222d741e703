/*
 * Checks ids in batches: each batch is prefetched in a child scope, and then each id is fetched
 * one at a time. Ids with no event that are not yet marked missing join the missing set and leave
 * the pending set. The ids that were found are published together as one set.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class EventFilterContinuation(
    private val client: RelayManager,
    private val ids: ArrayList<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // For 250 ids this gives batches of 100, 100 and 50, handled one after another.
        for (batch in ids.chunked(100)) {
            withChildScope(BatchPrefetchTask(null, client, batch))
            val found = ArrayList<String>()
            for (id in batch) {
                // A failed lookup counts as no event
                val event = runCatching { client.fetchEvent(id) }.getOrNull()
                if (event != null) {
                    found.add(id)
                }
            }
            // Ids without an event that are newly marked as missing
            val missing = ArrayList<String>()
            for (id in batch) {
                // Because add returns false for ids already missing, such ids are not removed from
                // pending again.
                if (!found.contains(id) && EventStatusStore.missingIds.add(id)) {
                    missing.add(id)
                }
            }
            for (id in missing) {
                EventStatusStore.pendingIds.remove(id)
            }
            if (found.isNotEmpty()) {
                EventStatusStore.foundIds.publish(found.toSet())
            }
        }
    }
}
