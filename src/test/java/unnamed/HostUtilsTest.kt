/*
 * Checks the host rules of HostUtils on literal inputs only: isPublicAddress on parsed InetAddress
 * values, and isPublicHost, isOnionHost and isSecureWebSocket on URL strings. Each test passes
 * lists of inputs with one expected Boolean to the shared check helper, so every entry is asserted
 * on its own.
 */
package unnamed

import java.net.Inet6Address
import java.net.InetAddress
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Job 12/53 host rules behind relay URLs (isSecureWebSocket) and .onion routing (isOnionHost).
 * Literals only (documentation ranges stand for public addresses); names are never resolved.
 * LinkPreviewFetcherTest already covers loopback, 10/8, 100.64.0.1 and 192.0.2.10 through AddressFilter.
 */
class HostUtilsTest {
    /**
     * Calls rule on every case and asserts that the result equals expected, passing the case as
     * the assertion message so a failure names the input; an empty list asserts nothing.
     */
    private fun check(expected: Boolean, cases: List<String>, rule: (String) -> Boolean) =
        cases.forEach { assertEquals(it, expected, rule(it)) }

    @Test
    fun addressRulesRefuseNonPublicRanges() {
        // getByName on an address literal parses it without any DNS lookup, so only the address
        // bytes reach isPublicAddress.
        val addr = { s: String -> HostUtils.isPublicAddress(InetAddress.getByName(s)) }
        check(false, listOf("0.0.0.0", "0.1.2.3", "169.254.1.1", "224.0.0.1", "100.127.255.255",
            "::", "fe80::1", "ff02::1", "fc00::1", "fdff::1"), addr)
        check(true, listOf("100.63.255.255", "100.128.0.0", "2001:db8::1", "fe00::1"), addr)
        // An IPv6 object holding ::ffff:a.b.c.d is judged by its IPv4 part.
        val mapped = { v4: String ->
            HostUtils.isPublicAddress(Inet6Address.getByAddress(null, ByteArray(10) + byteArrayOf(-1, -1) + InetAddress.getByName(v4).address, -1))
        }
        // The mapped address is built from bytes (ten zeros, two 0xff written as -1, then the IPv4
        // bytes) because getByName on ::ffff: text returns an Inet4Address;
        // Inet6Address.getByAddress keeps the IPv6 type, so the rule has to unwrap it itself.
        check(false, listOf("127.0.0.1", "169.254.0.1", "100.64.0.1"), mapped)
        check(true, listOf("192.0.2.1"), mapped)
    }

    @Test
    fun publicHostJudgesLiteralsAndNames() {
        // A trailing root dot and surrounding spaces are tolerated, and lan or local count only
        // when they are the last label, not as a first label or part of a word.
        check(true, listOf("ws://relay.example.org/", "ws://relay.example.org./", " ws://192.0.2.1:7447/ ",
            "ws://[2001:db8::1]:443/", "ws://lan.example.org/", "ws://notlocal.com/"), HostUtils::isPublicHost)
        // Refused by name: single labels, localhost and its subdomains in any case, and the
        // .home.arpa, .internal, .lan and .onion suffixes. Refused as literals: private and
        // link-local IPv6, and IPv4 text that is short, zero-padded or over 255. A percent-encoded
        // dot, an empty authority and non-URL text fail too.
        check(false, listOf("ws://router/", "ws://LOCALHOST/", "ws://x.localhost/", "ws://nas.Home.Arpa/",
            "ws://db.internal/", "ws://pc.lan/", "ws://abc.onion/", "ws://[fd00::1]/", "ws://[fe80::1]/",
            "ws://1.2.3/", "ws://010.0.0.1/", "ws://256.0.0.1/", "ws://relay%2eexample.org/", "ws:///path", "not a url"),
            HostUtils::isPublicHost)
    }

    @Test
    fun onionHostIsReadFromTheAuthorityOnly() {
        // Only the authority's host decides: user info and port are skipped, case and a trailing
        // dot are ignored, and %2E is decoded to a dot, a form isPublicHost refuses.
        check(true, listOf("ws://abc.onion", "wss://user@ABC.onion:443/p", "ws://abc.onion./", "ws://abc%2Eonion/"),
            HostUtils::isOnionHost)
        check(false, listOf("abc.onion", "ws://abc.onion.example.org/", "ws://example.org/x.onion",
            "ws://example.org?q=.onion", "ws://example.org#.onion", "ws://abc.onion@example.org/"), HostUtils::isOnionHost)
    }

    @Test
    fun secureWebSocketNeedsWssAndAPublicHost() {
        check(true, listOf("wss://relay.example.org", "WSS://relay.example.org/"), HostUtils::isSecureWebSocket)
        // Both parts are required: ws or https fails even on a public host, and wss fails on
        // localhost or ::1; the scheme match ignores case.
        check(false, listOf("ws://relay.example.org", "https://relay.example.org", "wss://localhost", "wss://[::1]/"),
            HostUtils::isSecureWebSocket)
    }
}
