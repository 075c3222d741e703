package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Cancels the pending fetches of [owner] and fetches their keys again.
 */
class CacheFlushCoroutine(
    val variant: Byte,
    val owner: RelayPool,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Variant 0 flushes every tracking map and bumps the generation. Any other value only cancels
     * and re-fetches the pending jobs, and leaves the generation alone.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0.toByte() -> {
                // Bump the generation, cancel all pending jobs and fetch every tracked key again.
                val r = owner
                val o1 = r.mutexHandler
                o1.lock()
                val o = try {
                    // The key set is built before the maps are cleared below. Clearing first would
                    // leave nothing to fetch again.
                    var g = r.generation
                    val obj = r.counts
                    val obj2 = r.deferreds
                    val obj3 = r.pending
                    // Increment generation
                    g++
                    r.generation = g
                    // Cancel all pending jobs with null cause.
                    obj3.values.forEach { it.cancel(null) }
                    // Keys of the deferreds that have no count, plus the keys of the pending jobs.
                    val keys = (obj2.keys - obj.keys) + obj3.keys
                    // Clear all tracking maps.
                    obj2.clear()
                    obj3.clear()
                    obj.clear()
                    r.counter.value++
                    r.pruneTracking()
                    keys.toList()
                } finally {
                    // Unlocking in finally keeps the mutex from staying held if cancelling or
                    // pruning throws.
                    o1.unlock(null)
                }
                // The counter is bumped even when no keys were collected. Only the fetch is
                // skipped.
                if (o.isEmpty()) return

                // Fetch the collected key list outside the mutex.
                r.store.fetchRemote(o)
            }
            else -> {
                // Cancel all pending jobs and fetch their keys again.
                val r = owner
                val o1 = r.mutexHandler
                o1.lock()
                val o = try {
                    val obj2 = r.pending
                    // With nothing pending, the counter, the pruning and the fetch are all
                    // skipped.
                    if (obj2.isEmpty()) {
                        emptyList()
                    } else {
                        obj2.values.forEach { it.cancel(null) }
                        // The keys are copied to a list before the map is cleared.
                        val keys = obj2.keys.toList()
                        obj2.clear()
                        r.counter.value++
                        r.pruneTracking()
                        keys
                    }
                } finally {
                    o1.unlock(null)
                }
                if (o.isEmpty()) return

                // Fetch the collected key list outside the mutex.
                r.store.fetchRemote(o)
            }
        }
    }
}
