/*
 * Under the pool's mutex, adds each given key whose last refresh is at least 300 behind the clock
 * to either the master or the normal refresh queue. It starts a flush job for that queue when none
 * is running and the queue is not empty. A master refresh pulls its keys out of the normal queue.
 * A normal refresh skips keys already waiting in the master queue.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StoreRefresh(
    private val storeRef:      RelayPool,
    private val useMaster:      Boolean,
    private val retainFlag:     Boolean,
    private val keysInput: Collection<String>
) {


    suspend operator fun invoke(scope: CoroutineScope) {

        val mutex = storeRef.mutex

        // The lock is taken before try, so the finally block only unlocks a mutex this call holds,
        // even if a step throws.
        mutex.lock()
        try {

            val loadSource = storeRef

            val cache = loadSource.clock
            val pending  = loadSource.normalQueue
            val backup      = loadSource.masterQueue
            val now  = cache().toLong()

            // choose target set
            val target : RefreshQueue   = if (useMaster)      backup    else pending

            val queue     = target .keys as LinkedHashSet<String>

            if (retainFlag) {

                // With retainFlag the full input list is stored as the current key list, excluded
                // and fresh keys included.
                if (useMaster) loadSource.masterKeys = keysInput.toList() else loadSource.normalKeys =keysInput.toList()
            }

            // enqueue expired
            for (key in keysInput) {

                if (key in loadSource.excluded) continue

                // A key never refreshed gets Long.MIN_VALUE, and MIN_VALUE + 300 is below any
                // clock value, so it is always queued.
                val stamp= loadSource.lastRefreshed[key] ?:  Long.  MIN_VALUE

                // Example: stamp 1000 and now 1200 gives 1300 > 1200, so the key is skipped. With
                // now 1300, 1300 > 1300 is false, so it is queued.
                if (stamp + 300L > now) continue

                if (useMaster) {

                    (pending   .keys as LinkedHashSet<String>).remove(key)

                } else if (key in (backup     .keys as LinkedHashSet<String>)) continue

                // Adding to a LinkedHashSet ignores a key already present and keeps
                // first-insertion order.
                queue.add(key)
            }

            // The job check happens under the mutex, so two calls cannot both start a flush for
            // the same queue.
            if ((target .job == null) && queue.isNotEmpty()) {

                target .job = loadSource.scope.launch(block = QueueFlushTask(loadSource, target, null, 9))
            }
        } finally {

            mutex.unlock()
        }
    }
}
