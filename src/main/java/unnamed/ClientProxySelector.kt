/*
 * The HTTP client's proxy selector: direct in DIRECT mode, otherwise the SOCKS listener the
 * connection settings hold (the built-in tor's once it has bootstrapped, or Orbot's). Until that is
 * known it answers NO_PROXY, whose plain socket ProxySocketFactory refuses outside DIRECT mode, so
 * nothing goes out around Tor.
 */
package unnamed

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

class ClientProxySelector(private val settings: ConnectionSettings) : ProxySelector() {
    override fun select(uri: URI?): List<Proxy> {
        if (settings.mode == ProxyMode.DIRECT) return listOf(Proxy.NO_PROXY)
        val socks = settings.socksAddress ?: return listOf(Proxy.NO_PROXY)
        return listOf(Proxy(Proxy.Type.SOCKS, socks))
    }

    override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
}
