/*
 * Multiplies the Ed25519 base point by a scalar and encodes the result as Monero writes public
 * keys (32 bytes: y little-endian, the top bit holding the low bit of x). Plain BigInteger
 * arithmetic in extended coordinates (a = -1), fine for deriving a few keys; not constant-time.
 */
package unnamed;

import java.math.BigInteger;

public final class Ed25519Base {
    static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    static final BigInteger D = BigInteger.valueOf(-121665).mod(P).multiply(BigInteger.valueOf(121666).modInverse(P)).mod(P);
    static final BigInteger D2 = D.shiftLeft(1).mod(P);
    static final BigInteger BASE_X = new BigInteger("15112221349535400772501151409588531511454012693041857206046113283949847762202");
    static final BigInteger BASE_Y = new BigInteger("46316835694926478169428394003475163141307993866256225615783033603165251855960");

    private Ed25519Base() {
    }

    static BigInteger littleEndian(byte[] bytes) {
        byte[] bigEndian = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            bigEndian[i] = bytes[bytes.length - 1 - i];
        }
        return new BigInteger(1, bigEndian);
    }

    /** [scalar] is 32 little-endian bytes. */
    public static byte[] multiply(byte[] scalar) {
        BigInteger k = littleEndian(scalar);
        // Points as {X, Y, Z, T} with x = X/Z, y = Y/Z, xy = T/Z.
        BigInteger[] result = {BigInteger.ZERO, BigInteger.ONE, BigInteger.ONE, BigInteger.ZERO};
        BigInteger[] addend = {BASE_X, BASE_Y, BigInteger.ONE, BASE_X.multiply(BASE_Y).mod(P)};
        for (int bit = 0; bit < k.bitLength(); bit++) {
            if (k.testBit(bit)) {
                result = add(result, addend);
            }
            addend = add(addend, addend);
        }
        BigInteger zInverse = result[2].modInverse(P);
        BigInteger x = result[0].multiply(zInverse).mod(P);
        BigInteger y = result[1].multiply(zInverse).mod(P);
        byte[] out = new byte[32];
        byte[] yBytes = y.toByteArray();
        for (int i = 0; i < 32 && i < yBytes.length; i++) {
            out[i] = yBytes[yBytes.length - 1 - i];
        }
        if (x.testBit(0)) {
            out[31] |= (byte) 0x80;
        }
        return out;
    }

    // Unified addition for a = -1 (add-2008-hwcd-3); it also doubles.
    private static BigInteger[] add(BigInteger[] p1, BigInteger[] p2) {
        BigInteger a = p1[1].subtract(p1[0]).multiply(p2[1].subtract(p2[0])).mod(P);
        BigInteger b = p1[1].add(p1[0]).multiply(p2[1].add(p2[0])).mod(P);
        BigInteger c = p1[3].multiply(D2).multiply(p2[3]).mod(P);
        BigInteger d = p1[2].shiftLeft(1).multiply(p2[2]).mod(P);
        BigInteger e = b.subtract(a);
        BigInteger f = d.subtract(c);
        BigInteger g = d.add(c);
        BigInteger h = b.add(a);
        return new BigInteger[] {e.multiply(f).mod(P), g.multiply(h).mod(P), f.multiply(g).mod(P), e.multiply(h).mod(P)};
    }
}
