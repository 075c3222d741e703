/*
 * Monero's block Base58: data goes in blocks of 8 bytes, each written as 11 characters (a shorter
 * last block as ENCODED_BLOCK_SIZES[its byte count] characters), padded on the left with '1'.
 */
package unnamed;

import java.math.BigInteger;

public final class Base58Tables {
    public static final String ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
    public static final BigInteger BASE = BigInteger.valueOf(58);
    /** Characters for 0..8 bytes. */
    public static final int[] ENCODED_BLOCK_SIZES = {0, 2, 3, 5, 6, 7, 9, 10, 11};
    public static final int[] encodedBlockSizes = ENCODED_BLOCK_SIZES;

    private Base58Tables() {
    }

    /**
     * Decodes the [length] characters at [srcPos] into [size] big-endian bytes at [dstPos]; throws
     * IllegalArgumentException on a character outside the alphabet or a value that overflows the
     * block.
     */
    public static void decodeBlock(String text, int srcPos, int length, byte[] dst, int dstPos, int size) {
        BigInteger value = BigInteger.ZERO;
        for (int i = srcPos; i < srcPos + length; i++) {
            int digit = ALPHABET.indexOf(text.charAt(i));
            if (digit < 0) {
                throw new IllegalArgumentException("invalid character '" + text.charAt(i) + "'");
            }
            value = value.multiply(BASE).add(BigInteger.valueOf(digit));
        }
        if (value.bitLength() > size * 8) {
            throw new IllegalArgumentException("block overflows " + size + " bytes");
        }
        byte[] bytes = value.toByteArray();
        int copy = Math.min(bytes.length, size);
        System.arraycopy(bytes, bytes.length - copy, dst, dstPos + size - copy, copy);
    }
}
