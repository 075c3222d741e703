/*
 * Encodes bytes as character pairs from a 16-character alphabet through a 512-entry table: slot b
 * holds b's high-nibble character, slot b|256 its low-nibble character.
 */
package unnamed;

import java.io.IOException;

/**
 * Base16 encoder.
 */
public final class HexEncoder extends p00 {

    public final char[] hexChars = new char[512];

    public HexEncoder(m00 alphabet) {
        super(alphabet, null);
        char[] housChars = alphabet.b;

        c42.p(housChars.length == 16);

        for (int i = 0; i < 256; i++) {
            this.hexChars[i] = housChars[i >>> 4];
            this.hexChars[i | 256] = housChars[i & 15];
        }
    }

    /**
     * Writes each of the first count bytes as two hex characters.
     */
    @Override
    public final void b(StringBuilder sb, byte[] bytes, int count) throws IOException {
        c42.v(0, count, bytes.length);

        for (int i = 0; i < count; i++) {
            // Masking maps a signed byte such as -85 to 171, giving slots 171 and 427, that is
            // alphabet[10] then alphabet[11].
            int b = bytes[i] & 255;
            sb.append(this.hexChars[b]);
            sb.append(this.hexChars[b | 256]);
        }
    }
}
