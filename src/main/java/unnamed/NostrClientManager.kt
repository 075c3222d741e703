/*
 * Rebuilds the client's hold on a set of relays by force-removing each one and adding it back,
 * then reconnecting it and restoring its subscriptions. Pool work runs inside renewMutex and then
 * poolMutex, and collects each readded relay's url with its captured subscriptions. Connecting and
 * resubscribing run only after both locks are released and afterRenew has run. The shared sets and
 * map are keyed by url with trailing slashes trimmed.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import rust.nostr.sdk.Client
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Relay
import rust.nostr.sdk.RelayUrl
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

class NostrClientManager(
    val client: Client,
) {
    val renewMutex = Mutex()
    val poolMutex = Mutex()
    /**
     * The value is System.nanoTime() at the moment a relay from the disconnected list was readded,
     * so it can only be compared with other nanoTime readings.
     */
    val reconnectedAt = ConcurrentHashMap<String, Long>()
    val trackedRelays: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    val successfulRelays: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

    // Removes the given relays from the pool, adds them back and restores
    // their single-filter subscriptions under the same ids.
    suspend fun renew(relays: ArrayList<Relay>, disconnected: List<Relay>) {
        if (relays.isEmpty() && disconnected.isEmpty()) return
        val toRestore = ArrayList<Pair<RelayUrl, Map<String, List<Filter>>>>()
        try {
            renewMutex.withLock {
                poolMutex.withLock {
                    for (relay in relays + disconnected) {
                        val url: RelayUrl = relay.url()
                        // Trimming makes a url ending in one or more slashes match the same url
                        // without them in every set and map.
                        val normalizedUrl = url.toString().trimEnd('/')
                        val wasDisconnected = disconnected.contains(relay)

                        // Skip relays the client no longer knows about
                        if (runCatching { client.relay(url) }.isFailure) continue
                        // Disconnected relays are renewed only when their normalized url is
                        // already in trackedRelays.
                        if (wasDisconnected && !trackedRelays.contains(normalizedUrl)) continue

                        var subscriptions: Map<String, List<Filter>> = emptyMap()
                        try {
                            // Read before forceRemoveRelay so they can be restored later; if the
                            // read fails, the relay is still renewed but nothing is resubscribed.
                            subscriptions = relay.subscriptions()
                        } catch (e: CancellationException) {
                            // Rethrown so coroutine cancellation is not swallowed by the generic
                            // catch below.
                            throw e
                        } catch (e: Exception) {
                            // keep the empty map
                        }

                        if (!wasDisconnected) {
                            // Any failure reading the stats counts as no success.
                            val hadSuccess = runCatching { relay.stats().success() > 0u }.getOrDefault(false)
                            if (hadSuccess) {
                                successfulRelays.add(normalizedUrl)
                            }
                        }

                        try {
                            client.forceRemoveRelay(url)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            // removal failures are ignored
                        }

                        // One retry when adding the relay back fails
                        var readded = reAddRelay(this, wasDisconnected, url)
                        if (!readded) {
                            readded = reAddRelay(this, wasDisconnected, url)
                        }

                        if (readded && wasDisconnected) {
                            reconnectedAt[normalizedUrl] = System.nanoTime()
                        }
                        if (readded) {
                            toRestore.add(url to subscriptions)
                        } else {
                            Log.d("Melneno", "renew: $url lost from the pool")
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // afterRenew runs on both paths, including cancellation while waiting for a lock,
            // before the exception propagates.
            afterRenew()
            throw e
        }
        afterRenew()

        // Runs outside both locks, so these network calls do not hold the pool.
        for ((url, subscriptions) in toRestore) {
            try {
                client.connectRelay(url)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // connection failures are ignored
            }
            for ((id, filters) in subscriptions) {
                // Only subscriptions with exactly one filter are restored; a list of two filters,
                // or an empty one, yields null and is skipped.
                val filter = (if (filters.size == 1) filters[0] else null) ?: continue
                try {
                    // Reuses the original subscription id and targets only this relay's url.
                    client.subscribeWithIdTo(listOf(url), id, filter, null)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // subscription failures are ignored
                }
            }
        }
    }
}
