/*
 * Holds reader state for a packet stream whose pack headers carry 33-bit SCR values; readScrValue
 * peeks one such value and readInt decodes big-endian ints. Timestamps and scrBase start at
 * -9223372036854775807L, the same value readScrValue returns when it cannot read one.
 */
package unnamed;

public final class ScrPacketReader {
    public final byte mode;
    public final mx5 timestampBase;
    public final y14 buffer;
    public boolean started;
    public boolean paddingWritten;
    public boolean ended;
    public long firstTimestamp;
    public long lastTimestamp;
    public long scrBase;

    // Reads the 33-bit SCR of a pack header without moving the read position.
    public static long readScrValue(y14 packet) {
        int position = packet.b;
        if (packet.a() >= 9) {
            byte[] header = new byte[9];
            packet.k(header, 0, 9);
            packet.M(position);
            // Bytes 2, 4, 5 and 8 must carry their fixed marker bits, and byte 0 must equal 0x44
            // under mask 0xc4; otherwise the sentinel is returned.
            if ((header[0] & 0xc4) == 68 && (header[2] & 4) == 4 && (header[4] & 4) == 4 && (header[5] & 1) == 1 && (header[8] & 3) == 3) {
                long first = header[0];
                long third = header[2];
                long fifth = header[4];
                // Bits are gathered as 3+2+8+5+2+8+5 = 33: byte 0 gives bits 32–28, byte 1 bits
                // 27–20, byte 2 bits 19–13, byte 3 bits 12–5 and byte 4 bits 4–0; the masks also
                // drop the sign extension of the signed bytes.
                return ((first & 0x38L) >> 3 << 30) | ((first & 3L) << 28) | ((header[1] & 0xffL) << 20) | ((third & 0xf8L) >> 3 << 15) | ((third & 3L) << 13) | ((header[3] & 0xffL) << 5) | ((fifth & 0xf8L) >> 3);
            }
        }
        return -9223372036854775807L;
    }

    public ScrPacketReader(byte mode) {
        this.mode = mode;
        this.timestampBase = new mx5(0L);
        this.scrBase = -9223372036854775807L;
        this.buffer = new y14();
        this.firstTimestamp = -9223372036854775807L;
        this.lastTimestamp = -9223372036854775807L;
    }

    // Big-endian int at the given offset.
    public static int readInt(int offset, byte[] data) {
        int high = (data[offset] & 0xff) << 24 | (data[offset + 1] & 0xff) << 16 | (data[offset + 2] & 0xff) << 8;
        // Example: bytes 0x01, 0x02, 0x03, 0x04 at offset give 0x01020304; offset + 3 must lie
        // inside data.
        return data[offset + 3] & 0xff | high;
    }

    public final void finishReading(cf1 input) {
        y14 packet;
        int mode = this.mode;
        packet = this.buffer;
        switch (mode) {
            case 0:
                packet.K(g86.b.length, g86.b);
                break;
            default:
                byte[] empty = g86.b;
                packet.K(empty.length, empty);
                break;
        }
        this.paddingWritten = true;
        input.u();
    }
}
