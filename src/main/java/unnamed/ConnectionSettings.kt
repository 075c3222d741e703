/*
 * How the app's HTTP client and relay sockets reach the network: the proxy mode that
 * ProxySocketFactory checks before every plain socket, and the SOCKS listener that
 * ClientProxySelector sends traffic to when the mode is not DIRECT (the built-in tor's, set by its
 * control session once tor has bootstrapped). One instance serves the process. [networkModes] is
 * the mode the relay engines connect in: direct, through tor's SOCKS listener once it is known, or
 * unknown while Tor is on without it.
 */
package unnamed

import java.net.InetSocketAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class ConnectionSettings {
    @JvmField val proxy = ProxyState(ProxyMode.DIRECT)

    private val socks = MutableStateFlow<InetSocketAddress?>(null)

    var socksAddress: InetSocketAddress?
        get() = socks.value
        set(value) {
            socks.value = value
        }

    val networkModes: NetworkModeProvider = combine(proxy.mode, socks) { mode, listener ->
        when {
            mode == ProxyMode.DIRECT -> RelayConnector2.ConnectedState
            listener != null -> RelayConnector2.DisconnectedState(listener.port)
            else -> RelayConnector2.UnknownConnectionState
        }
    }

    var mode: ProxyMode
        get() = proxy.mode.value as ProxyMode
        @Suppress("UNCHECKED_CAST")
        set(value) {
            (proxy.mode as MutableStateFlow<Any?>).value = value
        }
}
