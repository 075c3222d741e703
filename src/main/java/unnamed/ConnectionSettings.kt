/*
 * How the app's HTTP client and relay sockets reach the network: the proxy mode that
 * ProxySocketFactory checks before every plain socket, and the SOCKS listener that
 * ClientProxySelector sends traffic to when the mode is not DIRECT (the built-in tor's, set by its
 * control session once tor has bootstrapped). One instance serves the process.
 */
package unnamed

import java.net.InetSocketAddress
import kotlinx.coroutines.flow.MutableStateFlow

class ConnectionSettings {
    @JvmField val proxy = ProxyState(ProxyMode.DIRECT)

    @Volatile
    @JvmField
    var socksAddress: InetSocketAddress? = null

    var mode: ProxyMode
        get() = proxy.mode.value as ProxyMode
        @Suppress("UNCHECKED_CAST")
        set(value) {
            (proxy.mode as MutableStateFlow<Any?>).value = value
        }
}
