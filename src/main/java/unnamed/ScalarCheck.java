/*
 * Whether 32 bytes are a canonical Ed25519 scalar as Monero keeps its secret keys: the
 * little-endian value is below the group order l = 2^252 + 27742317777372353535851937790883648493.
 */
package unnamed;

import java.math.BigInteger;

public final class ScalarCheck {
    public static final BigInteger ORDER = BigInteger.ONE.shiftLeft(252).add(new BigInteger("27742317777372353535851937790883648493"));

    private ScalarCheck() {
    }

    public static boolean isCanonical(byte[] scalar) {
        return scalar.length == 32 && Ed25519Base.littleEndian(scalar).compareTo(ORDER) < 0;
    }
}
