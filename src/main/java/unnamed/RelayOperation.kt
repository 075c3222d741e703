/*
 * Forwards relay work to a RelayManager: connecting relays, sending built events and watching
 * relay status. Both send and publish go through sendEventBuilder.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Relay
import rust.nostr.sdk.RelayUrl

internal class RelayOperation(
    private val pool: RelayManager
) {
    suspend fun connectRelays(relays: List<Relay>) {
        pool.connectRelays(relays)
    }

    suspend fun send(event: EventBuilder) = pool.sendEventBuilder(event)

    suspend fun publish(event: EventBuilder) = pool.sendEventBuilder(event)

    suspend fun observe(scope: CoroutineScope) {
        // The observation and the status refresh are handed to runGuarded as two separate actions.
        pool.runGuarded(
            { pool.observeRelays(scope) },
            { pool.updateRelayStatus() },
        )
    }

    // Any failure while looking up the relay counts as not connected
    suspend fun isConnected(url: RelayUrl): Boolean = runCatching {
        pool.client.relay(url).isConnected()
    }.getOrDefault(false)
}
