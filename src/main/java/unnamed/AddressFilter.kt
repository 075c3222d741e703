package unnamed

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.Locale

/** Decides which addresses LinkPreviewFetcher may connect to. */
enum class AddressFilter {
    /** Public unicast addresses only: no loopback, any-local, link-local, site-local, multicast, 0/8, 100.64/10 or fc00::/7. */
    UnicastAddress;

    fun allows(address: InetAddress): Boolean {
        val bytes = address.address
        // An IPv4-mapped IPv6 address (ten zero bytes, then 0xff 0xff) is judged as its IPv4 address.
        if (address is Inet6Address && (0 until 10).all { bytes[it] == 0.toByte() } &&
            bytes[10] == (-1).toByte() && bytes[11] == (-1).toByte()
        ) return allows(InetAddress.getByAddress(bytes.copyOfRange(12, 16)))
        if (address.isAnyLocalAddress || address.isLoopbackAddress || address.isLinkLocalAddress ||
            address.isSiteLocalAddress || address.isMulticastAddress
        ) return false
        val first = bytes[0].toInt() and 255
        return if (address is Inet4Address) first != 0 && !(first == 100 && (bytes[1].toInt() and 255) in 64..127)
        else first and 254 != 252
    }
}

/**
 * The check for a host that is not resolved here (it goes through a SOCKS proxy): IP literals
 * go through [filter]; names must have a dot and must not be local names.
 */
fun isHostnameAllowed(host: String, filter: AddressFilter): Boolean {
    val name = host.lowercase(Locale.ROOT).trimEnd('.')
    if (name.contains(':')) return filter.allows(InetAddress.getByName(name))
    if (LinkPreviewFetcher.ipv4Regex.matches(name)) return Ipv4Parser.parse(name)?.let { filter.allows(it) } ?: false
    return name.contains('.') && name != "localhost" &&
        listOf(".localhost", ".local", ".lan", ".home.arpa", ".internal").none { name.endsWith(it) }
}

/** Parses a strict dotted-quad IPv4 literal without any lookup. */
object Ipv4Parser {
    /** Null unless [host] is four decimal parts of 0..255 without leading zeros. */
    fun parse(host: String): InetAddress? {
        val parts = host.split('.')
        if (parts.size != 4) return null
        val bytes = ByteArray(4)
        for ((i, part) in parts.withIndex()) {
            if (part.isEmpty() || part.length > 3 || (part.length > 1 && part[0] == '0') ||
                part.any { it !in '0'..'9' }
            ) return null
            val value = part.toInt()
            if (value > 255) return null
            bytes[i] = value.toByte()
        }
        return InetAddress.getByAddress(bytes)
    }
}
