/*
 * Reconnects relays and restores their subscriptions. invoke may first resubscribe relays, then
 * disconnects every relay in relayList. If connectedFlow is true, it reconnects the client. It
 * then re-sends the stored subscriptions of each connected relay, and the finally block reconnects
 * and refreshes status again.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Relay

internal class ConnectRelaysTask(
    private val onlyDisconnected: Boolean,
    private val manager: RelayManager,
    private val allRelays: Collection<Relay>,
    private val targets: List<Relay>,
    private val relayList: List<Relay>,
    private val timeoutMs: Long
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if (onlyDisconnected) {
            // Only relays whose status name is outside EXCLUDED_RELAYS are passed to resubscribe,
            // together with targets.
            allRelays.filter {
                it.status().name !in RelayManager.Companion.EXCLUDED_RELAYS
            }
                .also {
                    manager.resubscribe(it, targets)
                }
        }

        // Disconnect errors are ignored, so one failing relay does not stop the others from being
        // disconnected.
        relayList.forEach {
            try {
                it.disconnect()
            } catch (_: Throwable) {

            }
        }

        try {
            if (manager.connectedFlow.value) {
                try {
                    manager.client.tryConnect(Duration.ofMillis(timeoutMs))
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Exception) {

                }
                manager.updateRelayStatus()
            }

            // Re-send the stored subscriptions of each connected relay
            relayList.forEach relay@{ relay ->
                if (!relay.isConnected()) return@relay

                // Starts empty so that a failed subscriptions() lookup leaves nothing to re-send
                // for this relay.
                var subscriptions: Map<String, List<Filter>> = emptyMap()
                try {
                    subscriptions = relay.subscriptions()
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Exception) {

                }

                if (manager.isManagedRelay(relay.url())) {
                    subscriptions = subscriptions
                        .filter {
                            it.key !in manager.activeRelays
                        }
                }

                subscriptions.forEach { (sub, filters) ->
                    val filter = filters.firstOrNull() ?: return@forEach
                    try {
                        manager.client.subscribeWithIdTo(listOf(relay.url()), sub, filter, null)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (_: Exception) {

                    }
                }
            }
        } finally {
            // Runs on success or failure, so whenever connectedFlow is true the client is
            // reconnected and relay status refreshed.
            if (manager.connectedFlow.value) {
                try {
                    manager.client.connect()
                } catch (_: Throwable) {

                }
                manager.updateRelayStatus()
            }
        }
    }
}
