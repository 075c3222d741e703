package unnamed

import java.net.InetAddress
import java.util.Locale

/** Decides which addresses LinkPreviewFetcher may connect to. */
enum class AddressFilter {
    /** Public unicast addresses only: no loopback, any-local, link-local, site-local, multicast, 0/8, 100.64/10 or fc00::/7. */
    UnicastAddress;

    /** The rule of [HostUtils.isPublicAddress]. */
    fun allows(address: InetAddress): Boolean = HostUtils.isPublicAddress(address)
}

/**
 * The check for a host that is not resolved here (it goes through a SOCKS proxy): IP literals
 * go through [filter]; names must have a dot and must not be local names.
 */
fun isHostnameAllowed(host: String, filter: AddressFilter): Boolean {
    val name = host.lowercase(Locale.ROOT).trimEnd('.')
    if (name.contains(':')) return filter.allows(InetAddress.getByName(name))
    if (LinkPreviewFetcher.ipv4Regex.matches(name)) return Ipv4Parser.parse(name)?.let { filter.allows(it) } ?: false
    return name.contains('.') && !HostUtils.isLocalHostname(name)
}

/** Parses a strict dotted-quad IPv4 literal without any lookup. */
object Ipv4Parser {
    /** Null unless [host] is four decimal parts of 0..255 without leading zeros ([HostUtils.parseIpv4]). */
    fun parse(host: String): InetAddress? = HostUtils.parseIpv4(host)
}
