/*
 * JUnit checks that StealthKeys turns two 32-byte little-endian secret scalars into public spend
 * and view keys. It refuses scalars equal to or above ScalarCheck.ORDER, and a secret that is not
 * 32 bytes long. littleEndian encodes a BigInteger into exactly 32 bytes, lowest byte first. The
 * first test builds a known secret by hashing a seed with SHA-512 and clamping it as Ed25519 does,
 * then compares the derived keys with fixed expected bytes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HexFormat;

import org.junit.Test;

/** Job 36: the public spend and view keys are derived from canonical secrets only. */
public class StealthKeysTest {
    private static byte[] littleEndian(BigInteger value) {
        byte[] out = new byte[32];
        for (int i = 0; i < 32; i++) {
            // byteValue keeps the low eight bits of each shifted value; for example, 0x0102 gives
            // out[0]=0x02 and out[1]=0x01, with higher bytes dropped after 32.
            out[i] = value.shiftRight(8 * i).byteValue();
        }
        return out;
    }

    @Test
    public void publicKeysAreSecretTimesBasePoint() throws Exception {
        // RFC 8032 test 1: its clamped secret scalar, reduced to canonical form, gives its public key.
        byte[] hash = MessageDigest.getInstance("SHA-512").digest(HexFormat.of().parseHex("9d61b19deffd5a60ba844af492ec2cc44449c5697b326919703bac031cae7f60"));
        byte[] scalar = Arrays.copyOf(hash, 32);
        // Ed25519 clamping clears the low three bits of the first byte, clears the top bit of the
        // last byte and sets the bit below it.
        scalar[0] &= (byte) 248;
        scalar[31] &= 127;
        scalar[31] |= 64;
        // A clamped scalar can exceed the group order, so it is reduced first; unreduced, the
        // constructor would refuse it as non-canonical.
        BigInteger reduced = Ed25519Base.littleEndian(scalar).mod(ScalarCheck.ORDER);
        // The view secret is one, so the expected view key is the encoding of the base point
        // itself.
        StealthKeys keys = new StealthKeys(littleEndian(reduced), littleEndian(BigInteger.ONE));
        assertArrayEquals(HexFormat.of().parseHex("d75a980182b10ab7d54bfed3c964073a0ee172f3daa62325af021a68f707511a"), keys.spendKey.getValue());
        assertArrayEquals(HexFormat.of().parseHex("5866666666666666666666666666666666666666666666666666666666666666"), keys.viewKey.getValue());
    }

    @Test
    public void nonCanonicalSecretsAreRefused() {
        byte[] one = littleEndian(BigInteger.ONE);
        // A spend secret equal to ORDER is refused, as is a view secret of ORDER plus one and a
        // view secret only 31 bytes long.
        assertThrows(IllegalArgumentException.class, () -> new StealthKeys(littleEndian(ScalarCheck.ORDER), one));
        assertThrows(IllegalArgumentException.class, () -> new StealthKeys(one, littleEndian(ScalarCheck.ORDER.add(BigInteger.ONE))));
        assertThrows(IllegalArgumentException.class, () -> new StealthKeys(one, new byte[31]));
    }
}
