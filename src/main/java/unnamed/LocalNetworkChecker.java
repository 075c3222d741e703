/*
 * Sorts a URL's host into a routable public address or name, or a local, private or
 * special-purpose one. isLocalHostname parses the URL and normalizes the host. It sends dotted
 * IPv4 literals and colon-containing literals to isPublicAddress. It rejects names that are
 * "localhost", end in a listed local suffix or have no dot. isPublicAddress unwraps IPv4-mapped
 * IPv6 addresses and rejects reserved ranges using InetAddress checks plus its own byte tests, and
 * isSecureWebSocketUrl adds a wss scheme requirement on top of isLocalHostname.
 */
package unnamed;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class LocalNetworkChecker {
    /**
     * Endings that mark a name as local; each begins with a dot, so they match subdomains such as
     * "nas.lan" but not a bare "lan", which the no-dot rule rejects instead.
     */
    public static final List LOCAL_DOMAIN_SUFFIXES = CollectionHelpers.listOf(
        new String[]{".localhost", ".local", ".lan", ".home.arpa", ".internal"});

    public static final LocalNetworkChecker INSTANCE = new LocalNetworkChecker();

    /**
     * Returns true only for a public IP literal or a dotted name outside the local suffixes; a
     * parse failure, an empty host or a local match gives false, and checked exceptions from the
     * address calls are rethrown unchecked by the outer catch.
     */
    public static boolean isLocalHostname(String url) {
        try {
            Object parsed;
            try {
                parsed = new URI(StringOps.trim(url).toString()).getHost();
            } catch (Throwable t) {
                parsed = new ResultFailure(t);
            }
            // A URI that fails to parse, or one without a host such as a relative path, leaves raw
            // null.
            String raw = (String) (parsed instanceof ResultFailure ? null : parsed);
            if (raw == null) {
                return false;
            }
            // Lowercasing and trimming trailing dots make "LocalHost." equal "localhost"; a host
            // made only of dots becomes empty and is rejected below.
            String host = StringOps.trimEnd(raw.toLowerCase(Locale.ROOT), '.');
            if (host == null) {
                return false;
            }
            if (0 >= host.length()) {
                host = null;
            }
            if (host == null) {
                return false;
            }
            // Brackets around IPv6 literals, e.g. "[::1]", are removed so the literal can be
            // parsed.
            String stripped = StringOps.removeSuffix(StringOps.removePrefix(host, "["), "]");
            int i = 0;
            while (true) {
                if (i >= stripped.length()) {
                    // Only digits and dots: try to read it as a dotted IPv4 literal
                    List parts = StringOps.split(stripped, new char[]{'.'}, 6);
                    boolean v1 = parts.size() == 4;
                    InetAddress addr = null;
                    if (v1) {
                        byte[] octets = new byte[4];
                        int i3 = 0;
                        Iterator it = parts.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                addr = InetAddress.getByAddress(octets);
                                break;
                            } else {
                                int i4 = i3 + 1;
                                String s = (String) it.next();
                                if (s.length() == 0) {
                                    break;
                                }
                                if (s.length() > 3) {
                                    break;
                                }
                                if (s.length() > 1) {
                                    if (s.charAt(0) == '0') {
                                        break;
                                    }
                                }
                                int n = Integer.parseInt(s);
                                if (n > 255) {
                                    break;
                                }
                                // Values 128 to 255 wrap to negative bytes, which getByAddress
                                // reads back as the same unsigned octet.
                                octets[i3] = (byte) n;
                                i3 = i4;
                            }
                        }
                    }
                    return addr != null ? isPublicAddress(addr) : false;
                }
                char c = stripped.charAt(i);
                if (Character.isDigit(c)) {
                    i += 1;
                } else {
                    if (c != '.') {
                        // Any other character means the host is not a dotted IPv4 literal, so it
                        // falls through to the IPv6 and name checks.
                        break;
                    }
                    i += 1;
                }
            }
            // URI.getHost excludes the port, so a colon here comes from an IPv6 literal; a string
            // that getByName rejects gives false.
            if (StringOps.contains(stripped, ':')) {
                Object resolved;
                try {
                    resolved = InetAddress.getByName(stripped);
                } catch (Throwable t2) {
                    resolved = new ResultFailure(t2);
                }
                if (resolved instanceof ResultFailure) {
                    resolved = null;
                }
                InetAddress addr = (InetAddress) resolved;
                if (addr != null) {
                    return isPublicAddress(addr);
                }
                return false;
            }
            if (host.equals("localhost")) {
                return false;
            }
            List suffixes = LOCAL_DOMAIN_SUFFIXES;
            // With an empty suffix list only the dot rule would apply.
            if (suffixes != null && suffixes.isEmpty()) {
                return StringOps.contains(host, '.');
            }
            Iterator it2 = suffixes.iterator();
            while (it2.hasNext()) {
                if (StringMatching.endsWith(host, (String) it2.next(), false)) {
                    return false;
                }
            }
            // Single-label names such as "printer" have no dot and give false; "example.com" gives
            // true.
            return StringOps.contains(host, '.');
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static boolean isPublicAddress(InetAddress addr) throws UnknownHostException {
        InetAddress mapped;
        InetAddress chosen = addr;
        Inet6Address v6 = (addr instanceof Inet6Address) ? (Inet6Address) addr : null;
        if (v6 != null) {
            byte[] bytes = v6.getAddress();
            // IPv4-mapped IPv6 (::ffff:a.b.c.d) is checked as its IPv4 address
            boolean firstTenZero = true;
            NumberProgression range = new NumberRange(0, 9, 1);
            boolean nonEmpty = !(range instanceof Collection) || !((Collection) range).isEmpty();
            if (nonEmpty) {
                Iterator it = range.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    int i = ((IntCursor) it).nextInt();
                    if (bytes[i] != 0) {
                        firstTenZero = false;
                        break;
                    }
                }
                if (!firstTenZero) {
                    mapped = null;
                } else if (bytes[10] == -1 && bytes[11] == -1) {
                    mapped = InetAddress.getByAddress(ArrayHelpers.copyOfRange(bytes, 12, 16));
                } else {
                    mapped = null;
                }
            } else {
                if (bytes[10] == -1 && bytes[11] == -1) {
                    mapped = InetAddress.getByAddress(ArrayHelpers.copyOfRange(bytes, 12, 16));
                } else {
                    mapped = null;
                }
            }
            if (mapped != null) {
                chosen = mapped;
            }
        }
        if (chosen.isAnyLocalAddress() || chosen.isLoopbackAddress() || chosen.isLinkLocalAddress() || chosen.isSiteLocalAddress() || chosen.isMulticastAddress()) {
            return false;
        }
        byte[] raw = chosen.getAddress();
        // InetAddress has only the IPv4 and IPv6 subclasses, so this path is IPv6. For example
        // fd12::1 gives 0xFD & 0xFE = 0xFC and is rejected, while 2001:db8::1 passes.
        if (!(chosen instanceof Inet4Address)) {
            // fc00::/7 unique local addresses
            return (raw[0] & 0xFE) != 0xFC;
        }
        int byte2 = raw[0] & 0xFF;
        int byte3 = raw[1] & 0xFF;
        // 0.0.0.0/8 and the 100.64.0.0/10 shared address space
        return !(byte2 == 0 || (byte2 == 100 && byte3 >= 64 && byte3 < 128));
    }

    /**
     * Needs both a scheme matching "wss" via StringMatching.equalsText and a true isLocalHostname
     * result for the same string, which parses it again. An unparseable URL gives a null scheme
     * here and false from isLocalHostname.
     */
    public static boolean isSecureWebSocketUrl(String url) {
        Object parsedUri;
        try {
            parsedUri = new URI(StringOps.trim(url).toString());
        } catch (Throwable t) {
            parsedUri = new ResultFailure(t);
        }
        URI u = (URI) (parsedUri instanceof ResultFailure ? null : parsedUri);
        boolean isWss = StringMatching.equalsText(u != null ? u.getScheme() : null, "wss", true);
        return isWss && isLocalHostname(url);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
