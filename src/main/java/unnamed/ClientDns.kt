/*
 * The HTTP client's DNS: the system resolver in DIRECT mode only. Through a SOCKS proxy OkHttp
 * leaves names to the proxy and never asks here, so a lookup outside DIRECT mode would be a query
 * around Tor, and it is refused.
 */
package unnamed

import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

class ClientDns(private val settings: ConnectionSettings) : Dns {
    /**
     * The app graph's form, which also hands over the Tor manager's "take a hold" callback
     * (LazyLambdas kind 0); lookups outside DIRECT mode are refused before tor would be needed,
     * so the callback is not called.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(settings: ConnectionSettings, acquire: (String) -> Unit) : this(settings)

    override fun lookup(hostname: String): List<InetAddress> {
        val mode = settings.mode
        if (mode != ProxyMode.DIRECT) throw UnknownHostException("no DNS outside the proxy in $mode")
        return Dns.SYSTEM.lookup(hostname)
    }
}
