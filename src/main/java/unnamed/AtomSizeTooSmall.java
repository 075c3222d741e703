/*
 * Describes a media atom whose declared size is below the minimum header size. toString renders
 * the type as four ASCII characters. Instances built with the no-argument constructor carry kind 1
 * and fall back to Object's toString.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class AtomSizeTooSmall implements Atom {
    public final byte kind;
    public int type;
    public long size;
    public int minHeaderSize;

    public AtomSizeTooSmall(int type, int minHeaderSize, long size) {
        this.kind = 0;
        this.type = type;
        this.size = size;
        this.minHeaderSize = minHeaderSize;
    }

    @Override
    public String toString() {
        // Only kind 0, set by the three-argument constructor, gets the detailed text.
        switch (this.kind) {
            case 0:
                // Splits the type into four bytes from high to low, so 0x41424344 prints as ABCD.
                StringBuilder sb = new StringBuilder("AtomSizeTooSmall{type=");
                int i = this.type;
                String str = MediaUtil.a;
                // the type is a four-character code packed into an int
                return HashUtil.h(sb.append(new String(new byte[]{(byte) (i >> 24), (byte) (i >> 16), (byte) (i >> 8), (byte) i}, StandardCharsets.US_ASCII)).append(", size=").append(this.size).append(", minHeaderSize="), this.minHeaderSize, "}");
            default:
                return super.toString();
        }
    }

    public AtomSizeTooSmall() {
        this.kind = 1;
    }
}
