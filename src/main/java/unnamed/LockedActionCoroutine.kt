/*
 * Applies one update to the relay pool under its mutex, so updates made through here run one at a
 * time.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

class LockedActionCoroutine(
    private val target: RelayPool,
    private val block: PoolUpdate,
    private val mode: Byte,
) {
    // Both modes apply the update while holding the pool's lock.
    suspend fun run() {
        target.mutex.withLock {
            target.applyUpdate(block)
        }
    }
}
