/*
 * Adds a list of relay URLs to a shared relay pool and returns the keys that were accepted. Inputs
 * that fail to parse and onion hosts are skipped. All changes to the pool's pending set and
 * reference counts happen under its mutex. A failed add is rolled back, and a successful one is
 * timestamped and, while the pool runs, connected.
 */
package unnamed

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import rust.nostr.sdk.RelayUrl
import kotlin.coroutines.cancellation.CancellationException

/**
 * Helper class to connect to relays
 */
private class RelayConnector(
    private val relayPool: RelayManager, private val urls: List<String>, private val result: ArrayList<String>
) {
    suspend fun run(): ArrayList<String> {
        // Snapshot taken once before the loop; a URL already connected or reserved, but not
        // pending, is skipped and not added to the result.
        val existingRelays = relayPool.connectIfNeeded().connectedRelays.keys + relayPool.reservedRelays

        for (url in urls) {
            // Validate URL format
            val validUrl = runCatching { RelayUrl.parse(url.trim()) }.getOrNull() ?: continue

            if (!HostUtils.isOnionHost(validUrl.toString())) {
                // Trailing slashes are dropped so that forms with and without a slash map to the
                // same key in pendingUrls and cache.
                val key = validUrl.toString().trimEnd('/')
                relayPool.mutex.withLock {
                    if (relayPool.pendingUrls.contains(key)) {
                        // Already added: only count the extra reference
                        relayPool.cache.merge(key, 1) { count, added -> count + added }
                        result.add(key)
                    } else if (!existingRelays.contains(key)) {
                        relayPool.pendingUrls.add(key)
                        relayPool.cache.put(key, 1)
                        // On cancellation, the partial add is undone in a NonCancellable context
                        // so the cleanup still runs, then the exception is rethrown; any other
                        // exception counts as a failed add.
                        val upsert = try {
                            addRelay(relayPool.client, validUrl, relayPool.maxRelays)
                        } catch (e: CancellationException) {
                            withContext(NonCancellable + relayPool.dispatcher) {
                                relayPool.removeRelay(validUrl, false)
                            }
                            relayPool.pendingUrls.remove(key)
                            relayPool.cache.remove(key)
                            throw e
                        } catch (e: Exception) {
                            withContext(NonCancellable + relayPool.dispatcher) {
                                relayPool.removeRelay(validUrl, false)
                            }
                            false
                        }
                        if (upsert) {
                            result.add(key)
                            // nanoTime is monotonic, so it is only meaningful for measuring
                            // elapsed time.
                            relayPool.addedAt.put(key, System.nanoTime())
                            if (relayPool.isRunning.value) {
                                try {
                                    relayPool.client.connectRelay(validUrl)
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (e: Exception) {
                                    // Connection failures are ignored here
                                }
                                // Runs even if connectRelay threw.
                                relayPool.refreshRelays()
                            }
                        } else {
                            relayPool.pendingUrls.remove(key)
                            relayPool.cache.remove(key)
                        }
                    }
                }
            }
        }

        // The copy also holds any entries the passed-in list already had.
        return ArrayList(result)
    }

}
