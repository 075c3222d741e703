/*
 * Encodes bytes as text using a given 64-character alphabet and '=' padding, turning each 3-byte
 * group into four characters. The base encoder holds the alphabet and finishes trailing bytes.
 */
package unnamed;

import java.io.IOException;

public final class Base64Encoder extends BaseEncoder {

    public Base64Encoder(String encoderName, String alphabetChars) {
        super(new Alphabet(encoderName, alphabetChars.toCharArray()), Character.valueOf('='));
        // Exactly 64 characters are needed, since each index is a 6-bit value.
        Decoder2.checkArgument(alphabetChars.length() == 64);
    }

    // Encodes whole 3-byte groups; the trailing bytes go to encodePartial.
    @Override
    public final void encodeChunks(StringBuilder sb, byte[] bytes, int length) throws IOException {
        Decoder2.checkPositionIndexes(0, length, bytes.length);
        int remaining = length;
        int pos = 0;
        while (remaining >= 3) {
            int next = pos + 1;
            byte b = bytes[pos];
            int last = next + 1;
            int chunk = ((b & 255) << 16) | ((bytes[next] & 255) << 8);
            pos = last + 1;
            // Packs three bytes big-endian; e.g. 0x4D, 0x61, 0x6E give indices 19, 22, 5, 46.
            int word = chunk | (bytes[last] & 255);
            remaining -= 3;
            Alphabet alphabet = this.alphabet;
            int top = word >>> 18;
            char[] chars = alphabet.chars;
            ((Appendable) sb).append(chars[top]);
            Alphabet alphabet2 = this.alphabet;
            ((Appendable) sb).append(alphabet2.chars[(word >>> 12) & 63]);
            char[] chars2 = alphabet2.chars;
            ((Appendable) sb).append(chars2[(word >>> 6) & 63]);
            ((Appendable) sb).append(chars2[word & 63]);
        }
        // One or two leftover bytes go to encodePartial.
        if (pos < length) {
            encodePartial(sb, bytes, pos, length - pos);
        }
    }
}
