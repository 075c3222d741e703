/*
 * Whether an IPv4 address (4 bytes) is publicly routable: not in 0/8, 10/8, 100.64/10, 127/8,
 * 169.254/16, 172.16/12, 192.0.0/24, 192.0.2/24, 192.168/16, 198.18/15, 198.51.100/24,
 * 203.0.113/24, the multicast range 224/4 or the reserved range 240/4.
 */
package unnamed;

/**
 * Tests the first three octets against fixed special-use blocks, returning false at the first
 * match and true otherwise; the fourth byte is never read.
 */
public final class IpAddressUtils {
    private IpAddressUtils() {
    }

    public static boolean a(byte[] address) {
        // Masking with 0xff turns Java's signed bytes into 0..255, so 192 compares as 192 rather
        // than -64.
        int b0 = address[0] & 0xff;
        int b1 = address[1] & 0xff;
        int b2 = address[2] & 0xff;
        if (b0 == 0 || b0 == 10 || b0 == 127 || b0 >= 224) {
            return false;
        }
        // Keeping the top two bits matches 64..127, e.g. 100.100 gives 100 & 0xc0 = 64.
        if (b0 == 100 && (b1 & 0xc0) == 64) {
            return false;
        }
        if (b0 == 169 && b1 == 254) {
            return false;
        }
        // For example, 172.31 gives 31 & 0xf0 = 16 and is rejected, while 172.32 gives 32 and
        // passes.
        if (b0 == 172 && (b1 & 0xf0) == 16) {
            return false;
        }
        if (b0 == 192 && b1 == 0 && (b2 == 0 || b2 == 2)) {
            return false;
        }
        if (b0 == 192 && b1 == 168) {
            return false;
        }
        if (b0 == 198 && (b1 == 18 || b1 == 19)) {
            return false;
        }
        if (b0 == 198 && b1 == 51 && b2 == 100) {
            return false;
        }
        return !(b0 == 203 && b1 == 0 && b2 == 113);
    }
}
