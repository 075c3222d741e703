package unnamed

import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Queues names for fetching under the owner's mutex, then starts a flush if none is running. The
 * names flag picks the retry queue over the main queue.
 */
private class RecentNamesUpdater(private val owner: EventSyncManager, private val names: Boolean, private val isFirstRun: Boolean, private val pendingNames: Collection<String>) {

    suspend operator fun invoke() {
        owner.mutex.withLock {
            val currentTimeSeconds: Long = owner.clock()
            // Candidates go into this queue, while both queues are checked for duplicates.
            val cache: PendingQueue = if (names) owner.retryQueue else owner.queue
            val pending = cache.pending

            if (isFirstRun) {
                if (names) {
                    owner.retrySnapshot = pendingNames.toSet()
                } else {
                    owner.queueSnapshot = pendingNames.toSet()
                }
            }

            for (ref in pendingNames) {
                if (ref in owner.seenIds) continue
                val lastInitTime = owner.lastSeen[ref] ?: Long.MIN_VALUE
                // Skipped within 300 clock units of its last sighting: with lastSeen 1000 and now
                // 1200, 1300 > 1200, so it is skipped.
                if (lastInitTime + 300L > currentTimeSeconds) continue

                if (names) {
                    // Moving a ref into the retry queue removes it from the main queue, so it is
                    // never pending in both.
                    owner.queue.pending.remove(ref)
                } else {
                    if (ref in owner.retryQueue.pending) continue
                }
                pending.add(ref)
            }

            // Only one flush job per queue runs at a time.
            if (cache.job != null || pending.isEmpty()) return@withLock

            cache.job = owner.scope.launch { owner.flush(cache) }
        }
    }
}
