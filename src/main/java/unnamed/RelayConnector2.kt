/*
 * Adds relays, and builds client options that route through a local proxy port when one is given,
 * and resolves that port from the network mode.
 */
package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import rust.nostr.sdk.Client
import rust.nostr.sdk.ClientOptions
import rust.nostr.sdk.Connection
import rust.nostr.sdk.ConnectionMode
import rust.nostr.sdk.RelayOptions
import rust.nostr.sdk.RelayUrl

abstract class RelayConnector2 {
    /** The network mode relays connect in, as awaitNetworkMode reads it. */
    sealed interface NetworkConnectionState

    /** Not known yet. */
    object UnknownConnectionState : NetworkConnectionState

    /** Relays connect directly. */
    object ConnectedState : NetworkConnectionState

    /** Direct connections are off; relays connect through the local proxy on [port]. */
    class DisconnectedState(val port: Int) : NetworkConnectionState

    companion object {
        @JvmStatic
        suspend fun addRelay(client: Client, url: RelayUrl, port: Int?): Boolean {
            if (port == null) {
                // A missing port means a direct connection, which is recorded globally.
                RelayGlobals.directConnectionUsed = true
            }
            val options = RelayOptions()
                .read(true)
                .write(false)
            return client.addRelayWithOpts(
                url,
                if (port != null) options.connectionMode(ConnectionMode.Proxy("127.0.0.1", port.toUShort())) else options,
            )
        }

        @JvmStatic
        fun withProxy(options: ClientOptions, port: Int?): ClientOptions =
            if (port != null) {
                options.connection(Connection().addr("127.0.0.1:$port"))
            } else {
                options
            }

        @JvmStatic
        suspend fun awaitNetworkMode(provider: NetworkModeProvider, timeoutMillis: Long): Int? =
            when (val mode = withTimeoutOrNull(timeoutMillis) { provider.first { it != UnknownConnectionState } }) {
                null, UnknownConnectionState -> error("network mode unknown")
                ConnectedState -> null
                is DisconnectedState -> mode.port
            }
    }
}
