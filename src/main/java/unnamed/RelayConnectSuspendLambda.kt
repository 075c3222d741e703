/*
 * For each relay URL string, parses it, skipping any that fail to parse, and reduces it to a key
 * without trailing slashes. Under the loader lock, a key already in activeRelays is force-removed,
 * its entries cleared, and the relay re-added with subscriptions replayed. Any other relay is
 * added after the lock is released, and is resubscribed only when the add returns true.
 * CancellationException is always rethrown so coroutine cancellation propagates; other exceptions
 * are swallowed.
 */
package unnamed

import java.util.concurrent.CancellationException
import rust.nostr.sdk.RelayOptions
import rust.nostr.sdk.RelayUrl

internal suspend fun NostrClient.connectRelays(relayUrls: List<String>) {
    for (url in relayUrls) {
        val relayUrl = runCatching { RelayUrl.parse(url) }.getOrNull() ?: continue

        // Dropping trailing slashes lets forms with and without one share a key.
        val key = relayUrl.toString().trimEnd('/')

        // A relay that is already known is removed and added again; on failure it is restored read-only
        val reconnected: Boolean
        loader.lock()
        try {
            if (key !in activeRelays) {
                reconnected = false
            } else {
                // Saved before removal so the catch block can restore it; absent entries restore
                // as 1.
                val retryCount = subscriptionFilters[key] ?: 1
                try {
                    // Removal errors are ignored so the re-add still runs.
                    client.forceRemoveRelay(relayUrl)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
                activeRelays.remove(key)
                subscriptionFilters.remove(key)
                try {
                    client.addRelay(relayUrl)
                    if (subscriptions.isNotEmpty()) {
                        runForSubscriptions { resubscribe(relayUrl) }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    activeRelays.add(key)
                    subscriptionFilters[key] = retryCount
                    val opts = RelayOptions().read(true).write(false)
                    try {
                        client.addRelayWithOpts(relayUrl, opts)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                    }
                }
                // Set on failure too, so a known relay never reaches the plain add below.
                reconnected = true
            }
        } finally {
            loader.unlock()
        }
        if (reconnected) continue

        val added = try {
            client.addRelay(relayUrl)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed add is treated like a false return, so no resubscription happens.
            false
        }
        if (added) {
            if (subscriptions.isNotEmpty()) {
                runForSubscriptions { resubscribe(relayUrl) }
            }
        }
    }
}
