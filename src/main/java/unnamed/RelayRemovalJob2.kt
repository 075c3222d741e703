/*
 * Releases one reference for each listed relay URL. A relay is disconnected once its count in
 * attemptedRelays drops to zero or below, and its local bookkeeping is then cleared. Keys being
 * removed sit in the manager's completed set during the run and are taken out in the finally
 * block, even if the loop throws. onRelaysChanged runs once, after all URLs, and only when the
 * loop does not throw.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import rust.nostr.sdk.RelayUrl
import java.util.concurrent.CancellationException

class RelayRemovalJob2(
    private val relayManager: EventBroadcaster,
    private val relayUrls: List<String>,
) {
    suspend fun run(scope: CoroutineScope) {
        val manager = relayManager
        val removing = manager.completed
        val arrayList = ArrayList<String>()
        try {
            for (str in relayUrls) {
                // URLs that fail to parse are skipped
                val relayUrl = runCatching { RelayUrl.parse(str.trim()) }.getOrNull() ?: continue
                val key = relayUrl.toString().trimEnd('/')
                // The lock keeps the membership check, the decrement and the removals together for
                // anything else holding loader.
                manager.loader.withLock {
                    if (manager.activeRelays.contains(key)) {
                        // A count of 2 becomes 1 and the relay stays. A count of 1, or no count at
                        // all, yields 0 or -1 and triggers removal.
                        val numMerge = manager.attemptedRelays.merge(key, -1) { num, i2 ->
                            num + i2
                        }
                        if ((numMerge ?: 0) <= 0) {
                            manager.completed.add(key)
                            arrayList.add(key)
                            try {
                                manager.client.forceRemoveRelay(relayUrl)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                // A failed removal still clears the local relay state below
                            }
                            manager.attemptedRelays.remove(key)
                            manager.activeRelays.remove(key)
                            manager.relayStatus.remove(key)
                        }
                    }
                }
            }
            manager.onRelaysChanged()
        } finally {
            for (key in arrayList) {
                removing.remove(key)
            }
        }
    }
}
