package unnamed

import java.util.concurrent.CancellationException
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Relay

internal suspend fun relayReconnectJob(pool: EventBroadcaster, filterDisconnected: Boolean, relays: Collection<Relay>, filters: List<Filter>, relaysToDisconnect: ArrayList<Relay>) {
    if (filterDisconnected) {
        // Runs only when filterDisconnected is set; relays whose status name is in EXCLUDED_RELAYS
        // are left out.
        pool.reconnect(relays.filter { it.status().name !in EventBroadcaster.EXCLUDED_RELAYS }, filters)
    }

    // Tear down every relay flagged for disconnect before reconnecting.
    for (relay in relaysToDisconnect) {
        // Throwable is caught so one failing relay cannot stop the others from being disconnected.
        try { relay.disconnect() } catch (_: Throwable) { /* best-effort */ }
    }

    try {
        // A failed connection attempt is ignored; connect() below still runs.
        try {
            pool.client.tryConnect(EventBroadcaster.CONNECT_TIMEOUT)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; only other failures are
            // swallowed.
            throw e
        } catch (_: Exception) {
        }

        // Re-subscribe existing subscriptions for the relays that are connected again.
        for (relay in relaysToDisconnect) {
            if (!relay.isConnected()) continue
            var subscriptions: Map<String, List<Filter>> = emptyMap()
            try {
                subscriptions = relay.subscriptions()
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                // Keep the empty map
            }
            for ((subId, subFilters) in subscriptions) {
                // Only single-filter subscriptions are re-subscribed
                val filter = subFilters.singleOrNull() ?: continue
                try {
                    // The same subscription id is reused, sent only to this relay's url.
                    pool.client.subscribeWithIdTo(TagUtils.listOfOne(relay.url()), subId, filter, null)
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Exception) {
                    // Best-effort re-subscription
                }
            }
        }
    } finally {
        // Always connect, also after a failure; errors from connect() are ignored
        try {
            pool.client.connect()
        } catch (_: Throwable) {
        }
    }
}
