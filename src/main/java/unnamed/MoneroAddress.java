/*
 * Public-key address made of a network, a 32-byte spend key and a 32-byte view key, rendered as a
 * text address. encode builds the byte payload, appends a Keccak-256 checksum and Base58-encodes
 * it in 8-byte blocks; getAddress and toString both use the network's standard prefix.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Arrays;
import kotlin.collections.ArraysKt;

public final class MoneroAddress extends Address {
    public static final AddressParser Companion = new AddressParser();
    public final byte[] spendKey;
    public final byte[] viewKey;

    /**
     * Both keys must be exactly 32 bytes.
     */
    public MoneroAddress(Network2 network, byte[] spendKey, byte[] viewKey) {
        network.getClass();
        spendKey.getClass();
        viewKey.getClass();
        this.network = network;
        this.spendKey = spendKey;
        this.viewKey = viewKey;
        // The lengths are checked after the fields are assigned, so a bad key throws
        // IllegalArgumentException before the object escapes.
        if (spendKey.length != 32) {
            throw new IllegalArgumentException("spend public key must be 32 bytes");
        } else if (viewKey.length != 32) {
            throw new IllegalArgumentException("view public key must be 32 bytes");
        }
    }

    public final String getAddress() {
        return encode(this.network.standardPrefix, new byte[0]);
    }

    public final String encode(int i, byte[] suffix) {
        // The prefix is cast to a single byte, so only its low 8 bits are kept. A standard address
        // is 1 + 32 + 32 bytes plus an empty suffix.
        byte[] payload = ArraysKt.plus(ArraysKt.plus(ArraysKt.plus(new byte[]{(byte) i}, this.spendKey), this.viewKey), suffix);
        byte[] digest = new Keccak256().digest(payload);
        digest.getClass();
        // The first 4 checksum bytes are appended, so a standard address encodes 69 bytes: eight
        // full blocks and one 5-byte block.
        byte[] data = ArraysKt.plus(payload, ArraysKt.copyOfRange(digest, 0, 4));
        int[] blockSizes = Base58Tables.ENCODED_BLOCK_SIZES;
        // This is only a capacity hint: for 69 bytes it is (8 + 1) * 11 = 99 chars.
        StringBuilder sb = new StringBuilder((((data.length / 8) + 1) * 11));
        int i2 = 0;
        // Encode in blocks of up to 8 bytes, each padded to a fixed width with '1'
        while (i2 < data.length) {
            int min = Math.min(8, data.length - i2);
            // Signum 1 reads the block as an unsigned big-endian number, so a leading byte with
            // its high bit set is not negative.
            BigInteger bigInteger = new BigInteger(1, ArraysKt.copyOfRange(data, i2, min + i2));
            int i3 = Base58Tables.ENCODED_BLOCK_SIZES[min];
            char[] chars = new char[i3];
            for (int i4 = 0; i4 < i3; i4++) {
                chars[i4] = '1';
            }
            // Digits are filled from the right end of the block. Slots left over keep '1', the
            // alphabet's zero digit, which keeps each block at its fixed width.
            while (bigInteger.signum() > 0) {
                BigInteger[] divideAndRemainder = bigInteger.divideAndRemainder(Base58Tables.BASE);
                chars[i3 - 1] = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".charAt(divideAndRemainder[1].intValue());
                bigInteger = divideAndRemainder[0];
                bigInteger.getClass();
                i3--;
            }
            sb.append(chars);
            i2 += min;
        }
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MoneroAddress) {
            MoneroAddress moneroAddress = (MoneroAddress) obj;
            if (this.network == moneroAddress.network && Arrays.equals(this.spendKey, moneroAddress.spendKey) && Arrays.equals(this.viewKey, moneroAddress.viewKey)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Keys are hashed by content, matching the Arrays.equals comparison in equals.
        return Arrays.hashCode(this.viewKey) + ((Arrays.hashCode(this.spendKey) + (this.network.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return getAddress();
    }
}
