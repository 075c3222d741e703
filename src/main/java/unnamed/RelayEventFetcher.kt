/*
 * Registers every relay URL as a read relay on the given client, connects, waits up to the connect
 * timeout, then fetches events matching the filter only from relays that report being connected.
 * onComplete is called after registration and again just before the fetch, but the second call is
 * skipped when no relay connected, in which case an empty list is returned. Cancellation is always
 * rethrown; other failures while adding relays or connecting are swallowed.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.CancellationException
import rust.nostr.sdk.Client
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.RelayUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal class RelayEventFetcher(
    private val relayUrls: ArrayList<RelayUrl>,
    private val connectTimeout: Duration,
    private val filter: Filter,
    private val timeout: Duration,
    private val scope: CoroutineScope,
) {
    suspend fun fetch(
        client: Client,
        limit: Int?,
        onComplete: suspend () -> Unit
    ): List<Event> {
        for (relayUrl in relayUrls) {
            try {
                // The missing-limit flag is set inside the loop, so with an empty relay list it is
                // never set.
                if (limit == null) {
                    ComposeUtils.limitMissing = true
                }
                client.addReadRelay(relayUrl)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // a relay that cannot be added is skipped
            }
        }

        onComplete()

        try {
            client.connect()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // connection failures are handled by the connected-relay check below
        }

        // With no relays the wait is skipped, the connected list stays empty and the method
        // returns an empty list.
        if (relayUrls.isNotEmpty()) {
            withTimeoutOrNull(
                connectTimeout.toMillis(),
                TimedFetch(relayUrls, 300L, RelayStatusCheck(scope, client, null, 0), null)
            )
        }

        val connectedUrls = mutableListOf<RelayUrl>()
        for (relayUrl in relayUrls) {
            // Any error looking up or querying a relay counts as not connected, so that relay is
            // simply left out of the fetch.
            try {
                val relay = client.relay(relayUrl)
                if (relay.isConnected()) {
                    connectedUrls.add(relayUrl)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
            }
        }

        if (connectedUrls.isEmpty()) {
            return emptyList()
        }

        onComplete()

        return client.fetchEventsFrom(connectedUrls, filter, timeout).toVec()
    }
}
