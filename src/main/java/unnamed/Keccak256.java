/*
 * Monero's fast hash: Keccak-256 with the original Keccak padding (not SHA3-256), as the address
 * checksum uses it. BouncyCastle does the work.
 */
package unnamed;

import org.bouncycastle.crypto.digests.KeccakDigest;

public final class Keccak256 {
    public final byte[] digest(byte[] data) {
        KeccakDigest keccak = new KeccakDigest(256);
        keccak.update(data, 0, data.length);
        byte[] out = new byte[32];
        keccak.doFinal(out, 0);
        return out;
    }
}
