/*
 * Applies a transform to a shared value under a mutex and records changed results. A call after
 * initialization completes throws IllegalStateException. An equal result leaves the stored value
 * and the list untouched, and the call returns the value stored after the step.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SafeDataUpdater(private val mutex: Mutex, private val activeEntryRemainingTime: BoolHolder, private val activeEntryOpen: ValueHolder, private val activeEntryClosingFlag: MigrationList) {

    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        mutex.withLock {
            check(!activeEntryRemainingTime.complete) { "InitializerApi.updateData should not be called after initialization is complete." }
            val value = transform(activeEntryOpen.olive)
            // The comparison uses equals, so a new but equal object skips the update.
            if (value != activeEntryOpen.olive) {
                activeEntryClosingFlag.update(value, false)
                activeEntryOpen.olive = value
            }
            return activeEntryOpen.olive
        }
    }
}
