/*
 * Classifies URLs by whether their host points at the public internet. isPublicHost extracts the
 * host, sends all-digit dotted hosts to parseIpv4 and colon hosts to InetAddress, and hands either
 * address to isPublicAddress, while names are judged by isLocalHostname, the .onion suffix and the
 * presence of a dot. isSecureWebSocket adds a wss scheme test on top, and isOnionHost parses the
 * authority by hand instead of with URI. Checked exceptions from the address calls escape
 * unwrapped through sneakyThrow.
 */
package unnamed;

import kotlin.text.Regex;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URI;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class HostUtils {
    public static final HostUtils INSTANCE = new HostUtils();
    /**
     * Name suffixes counted as private; "localhost" itself is matched separately in
     * isLocalHostname.
     */
    public static final List LOCAL_SUFFIXES = CollectionsKt.listOf(new String[]{".localhost", ".local", ".lan", ".home.arpa", ".internal"});
    /**
     * Matches a % followed by exactly two hex digits, the unit isOnionHost decodes before
     * comparing.
     */
    public static final Regex PERCENT_ENCODING = new Regex("%([0-9a-fA-F]{2})");

    public static InetAddress parseIpv4(String str) {
        try {
            str.getClass();
            List split = StringsKt.split(str, new char[]{'.'}, false, 0);
            if (split.size() != 4) {
                return null;
            }
            byte[] bytes = new byte[4];
            Iterator it = split.iterator();
            int i = 0;
            while (it.hasNext()) {
                String octet = (String) it.next();
                int i2 = i + 1;
                // Rejects empty parts, parts over three digits and leading zeros, so "0" passes
                // but "007" does not.
                if (octet.length() == 0 || octet.length() > 3 || (octet.length() > 1 && octet.charAt(0) == '0')) {
                    return null;
                }
                for (int i3 = 0; i3 < octet.length(); i3++) {
                    char charAt = octet.charAt(i3);
                    // ':' is the character right after '9', so only ASCII digits get through,
                    // which keeps signs and non-ASCII digits away from Integer.parseInt.
                    if ('0' > charAt || charAt >= ':') {
                        return null;
                    }
                }
                int parseInt = Integer.parseInt(octet);
                if (parseInt > 255) {
                    return null;
                }
                bytes[i] = (byte) parseInt;
                i = i2;
            }
            return InetAddress.getByAddress(bytes);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * "nas.home.arpa" and "localhost" count as local; a bare "intranet" does not, since it matches
     * no suffix.
     */
    public static boolean isLocalHostname(String str) {
        if (str.equals("localhost")) {
            return true;
        }
        List<String> list = LOCAL_SUFFIXES;
        if (list != null && list.isEmpty()) {
            return false;
        }
        for (String suffix : list) {
            if (StringsKt.endsWith(str, suffix, false)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOnionHost(String str) {
        Integer valueOf;
        str.getClass();
        String obj = StringsKt.trim((CharSequence) str).toString();
        int indexOf = StringsKt.indexOf(obj, "://", 0, false);
        Integer num = indexOf;
        if (indexOf < 0) {
            num = null;
        }
        if (num == null) {
            return false;
        }
        int intValue = num.intValue() + 3;
        int length = obj.length();
        for (int i = 0; i < 4; i++) {
            int indexOfChar = StringsKt.indexOf(obj, "/\\?#".charAt(i), intValue, false);
            if (indexOfChar < 0) {
                valueOf = null;
            } else {
                valueOf = Integer.valueOf(indexOfChar);
            }
            if (valueOf != null) {
                length = Math.min(length, valueOf.intValue());
            }
        }
        String substring = obj.substring(intValue, length);
        String substringAfterLast = StringsKt.substringAfterLast(substring, '@', substring);
        if (!StringsKt.startsWith(substringAfterLast, "[", false)) {
            substringAfterLast = StringsKt.substringBefore(substringAfterLast, ':', substringAfterLast);
        }
        kotlin.jvm.functions.Function1<kotlin.text.MatchResult, CharSequence> percentDecoder = m -> String.valueOf((char) Integer.parseInt(m.getGroupValues().get(1), 16));
        String lowerCase = PERCENT_ENCODING.replace(substringAfterLast, percentDecoder).toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        return StringsKt.endsWith(StringsKt.trimEnd(lowerCase, new char[]{'.'}), ".onion", false);
    }

    /**
     * True when the URL's host is local or private: the inverse of isPublicHost (the link-preview
     * guard's test, ValueConverter kind 0).
     */
    public static boolean isLocalOrPrivateHost(String str) {
        return !isPublicHost(str);
    }

    // True when the URL's host is a public IP literal or a dotted hostname that is neither local nor .onion.
    public static boolean isPublicHost(String str) {
        Object obj;
        Object resolved;
        boolean z;
        str.getClass();
        String nonEmptyHost = null;
        try {
            // A URL that URI cannot parse, or one without a host, is not public.
            obj = new URI(StringsKt.trim((CharSequence) str).toString()).getHost();
        } catch (Throwable e) {
            obj = kotlin.ResultKt.createFailure(e);
        }
        if (obj instanceof kotlin.Result.Failure) {
            obj = null;
        }
        String host = (String) obj;
        if (host == null) {
            return false;
        }
        String lowerCase = host.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        String trimmed = StringsKt.trimEnd(lowerCase, new char[]{'.'});
        if (trimmed == null) {
            return false;
        }
        if (trimmed.length() > 0) {
            nonEmptyHost = trimmed;
        }
        if (nonEmptyHost == null) {
            return false;
        }
        // Brackets are removed only here; the name checks below still use trimmed.
        String bare = StringsKt.removeSuffix(StringsKt.removePrefix(trimmed, "["), "]");
        int i = 0;
        while (true) {
            // Reached only when every character is a digit or a dot; parseIpv4 then rejects
            // anything that is not a strict dotted quad, so "1.2.3" is not public.
            if (i >= bare.length()) {
                InetAddress parseIpv4 = parseIpv4(bare);
                return parseIpv4 != null ? isPublicAddress(parseIpv4) : false;
            }
            char charAt = bare.charAt(i);
            if (!Character.isDigit(charAt) && charAt != '.') {
                // A colon marks an IPv6 literal; if InetAddress cannot build an address from it,
                // the host counts as not public.
                if (StringsKt.contains(bare, ':', false)) {
                    try {
                        resolved = InetAddress.getByName(bare);
                    } catch (Throwable e) {
                        resolved = kotlin.ResultKt.createFailure(e);
                    }
                    if (resolved instanceof kotlin.Result.Failure) {
                        resolved = null;
                    }
                    InetAddress inetAddress = (InetAddress) resolved;
                    if (inetAddress != null) {
                        return isPublicAddress(inetAddress);
                    }
                    return false;
                } else if (!isLocalHostname(trimmed) && !StringsKt.endsWith(trimmed, ".onion", false)) {
                    // A single-label name such as "router" is not public, while
                    // "relay.example.org" is.
                    if (StringsKt.contains(trimmed, '.', false)) {
                        z = true;
                    } else {
                        z = false;
                    }
                    return z;
                } else {
                    return false;
                }
            }
            i++;
        }
    }

    public static boolean isPublicAddress(InetAddress inetAddress) {
        try {
            if (inetAddress instanceof Inet6Address) {
                InetAddress inetAddress2 = null;
                Inet6Address inet6Address = inetAddress instanceof Inet6Address ? (Inet6Address) inetAddress : null;
                if (inet6Address != null) {
                    byte[] address = inet6Address.getAddress();
                    Iterable intRange = new kotlin.ranges.IntRange(0, 9);
                    // An IPv4-mapped address has ten zero bytes followed by 0xff 0xff.
                    checkMapped:
                    {
                        if (!(intRange instanceof Collection) || !((Collection) intRange).isEmpty()) {
                            Iterator it = intRange.iterator();
                            while (it.hasNext()) {
                                if (address[((kotlin.collections.IntIterator) it).nextInt()] != 0) {
                                    break checkMapped;
                                }
                            }
                        }
                        if (address[10] == -1 && address[11] == -1) {
                            inetAddress2 = InetAddress.getByAddress(java.util.Arrays.copyOfRange(address, 12, 16));
                        }
                    }
                    if (inetAddress2 != null) {
                        inetAddress = inetAddress2;
                    }
                }
            }
            if (inetAddress.isAnyLocalAddress() || inetAddress.isLoopbackAddress() || inetAddress.isLinkLocalAddress() || inetAddress.isSiteLocalAddress() || inetAddress.isMulticastAddress()) {
                return false;
            }
            byte[] address2 = inetAddress.getAddress();
            if (inetAddress instanceof Inet4Address) {
                int i = address2[0] & 255;
                int i2 = address2[1] & 255;
                // Matches a first octet of 0, or first two octets from 100.64 through 100.127.
                if (i == 0 || (i == 100 && 64 <= i2 && i2 < 128)) {
                    return false;
                }
            } else if ((address2[0] & 254) == 252) {
                return false;
            }
            return true;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static boolean isSecureWebSocket(String str) {
        Object obj;
        str.getClass();
        try {
            obj = new URI(StringsKt.trim((CharSequence) str).toString());
        } catch (Throwable e) {
            obj = kotlin.ResultKt.createFailure(e);
        }
        URI uri = (URI) (obj instanceof kotlin.Result.Failure ? null : obj);
        return StringsKt.equals(uri != null ? uri.getScheme() : null, "wss", true) && isPublicHost(str);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
