/*
 * Sends through a short-lived client built for the current network state. sendWithNetwork first
 * checks that state and logs a message and returns null when sending is not allowed. Otherwise it
 * builds a client with automatic authentication off and the chosen proxy port, runs the caller's
 * block in a scope, and always cleans the client up afterward. sendEvent instead hands a prepared
 * send block to the sender's dispatcher.
 */
package unnamed

import java.time.Duration
import rust.nostr.sdk.Client
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.ClientOptions
import rust.nostr.sdk.Event
import kotlinx.coroutines.NonCancellable as CleanupContext
import kotlinx.coroutines.withContext

class EventSender(
    val scope: AbstractDispatcher,
    val network: NetworkMonitor,
    val torStatus: TorMonitor,
) {

    suspend fun sendWithNetwork(
        torOnly: Boolean,
        block: suspend (Client, Int?) -> Any?,
    ): Any? {
        val networkState = network.state.value
        val port: Int?
        when (networkState) {
            NetworkState.Unknown -> {
                EmptyCheck.log("network mode unknown: nothing was sent")
                return null
            }
            // In this state a send that asked for Tor only is refused, and any other send goes out
            // with no proxy port.
            NetworkState.TorOnly -> {
                if (torOnly) {
                    EmptyCheck.log("this send goes through Tor only: nothing was sent")
                    return null
                }
                port = null
            }
            is NetworkState.Wifi -> {
                // Wifi proceeds only when the value read from the Tor monitor is true, and then
                // uses the port carried by the Wifi state.
                if (!(firstValue(torStatus) as Boolean)) {
                    EmptyCheck.log("tor is not connected: nothing was sent")
                    return null
                }
                port = networkState.port
            }
        }
        val client = ClientBuilder()
            .opts(RelayConnector2.withProxy(ClientOptions().automaticAuthentication(false), port))
            .build()
        try {
            return runScoped(SendWithClientBlock(port, block, client, this, networkState))
        } finally {
            // the temporary client is released even when the send is cancelled
            withContext(CleanupContext, ClientBlock(client, 5))
        }
    }

    companion object {
        val TIMEOUT: Duration = Duration.ofSeconds(15L)

        @JvmStatic
        suspend fun sendEvent(
            sender: EventSender,
            event: Event,
            relays: List<String>,
            paid: Boolean,
        ): Any? {
            // This 5-second timeout and the 300 are passed to the send block as they are.
            val timeout = Duration.ofSeconds(5L)
            return withContext(
                sender.scope,
                SendEventBlock(event, relays, sender, paid, timeout, 300L),
            )
        }
    }
}
