/*
 * Scalar arithmetic of Monero's ed25519 keys: c is sc_reduce32, which reads 32 bytes as a
 * little-endian number and returns it reduced modulo the group order l = 2^252 +
 * 27742317777372353535851937790883648493, again as 32 little-endian bytes. A random 32-byte seed
 * reduced this way is a canonical spend secret; the view secret is the reduced Keccak-256 of it.
 */
package unnamed;

import java.math.BigInteger;

public final class wu5 {
    /** The order of the ed25519 base point. */
    private static final BigInteger L = BigInteger.ONE.shiftLeft(252).add(new BigInteger("27742317777372353535851937790883648493"));

    private wu5() {
    }

    public static byte[] c(byte[] input) {
        if (input.length != 32) {
            throw new IllegalArgumentException("sc_reduce32 takes 32 bytes, got " + input.length);
        }
        byte[] bigEndian = new byte[33];
        for (int i = 0; i < 32; i++) {
            bigEndian[32 - i] = input[i];
        }
        byte[] reduced = new BigInteger(bigEndian).mod(L).toByteArray();
        byte[] out = new byte[32];
        // toByteArray is big-endian and may carry a leading sign byte or be shorter than 32.
        for (int i = 0; i < 32 && i < reduced.length; i++) {
            out[i] = reduced[reduced.length - 1 - i];
        }
        return out;
    }
}
