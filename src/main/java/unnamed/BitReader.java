package unnamed;

public final class BitReader {
    /**
     * 1 selects the most-significant-first branches; 0 and 2 select the least-significant-first
     * ones.
     */
    public final byte mode;
    public byte[] buffer;
    public int end;
    public int bitPos;
    public int bytePos;

    public BitReader(int i, int i2) {
        this.mode = 0;
        this.bytePos = i;
        this.bitPos = i2;
        this.buffer = new byte[(i2 * 2) - 1];
        this.end = 0;
    }

    /**
     * Valid positions lie in [0, end]; bytePos may equal end only at bit 0, exactly at the end of
     * the data.
     */
    public void checkInvariants() {
        int i = this.bytePos;
        boolean valid = false;
        if (i >= 0 && (i < this.end || (i == this.end && this.bitPos == 0))) {
            valid = true;
        }
        c42.A(valid);
    }

    /**
     * Bits left in the mode 1 layout. Example: end 4, bytePos 1, bitPos 3 gives 3 * 8 - 3 = 21.
     */
    public final int bitsLeft() {
        return ((this.end - this.bytePos) * 8) - this.bitPos;
    }

    public final void byteAlign() {
        if (this.bitPos == 0) {
            return;
        }
        this.bitPos = 0;
        this.bytePos++;
        checkInvariants();
    }

    public final int getBytePosition() {
        c42.A(this.bitPos == 0);
        return this.bytePos;
    }

    public final int getBitPosition() {
        return (this.bytePos * 8) + this.bitPos;
    }

    public final boolean readBit() {
        switch (this.mode) {
            case 1:
                // Mask 128 >> bitPos picks bit number bitPos counted from the top of the byte.
                boolean z = (this.buffer[this.bytePos] & (128 >> this.bitPos)) != 0;
                advanceBit();
                return z;
            default:
                // Shifts right by end, the bit offset in this layout, so bits come from the low
                // end of each byte.
                boolean z2 = ((this.buffer[this.bitPos] & 255) >> this.end & 1) == 1;
                skipBits(1);
                return z2;
        }
    }

    public final int readBits(int i) {
        switch (this.mode) {
            case 1:
                int i2 = 0;
                if (i == 0) {
                    return 0;
                }
                // Example: bitPos 6, reading 4 bits: bitPos becomes 10, so the current byte is
                // shifted left by 2 and bytePos advances; then with bitPos 2 the top 2 bits of the
                // next byte are OR-ed in and the mask keeps the low 4 bits.
                this.bitPos += i;
                while (true) {
                    int i3 = this.bitPos;
                    if (i3 <= 8) {
                        i2 = (-1 >>> (32 - i)) & (((this.buffer[this.bytePos] & 255) >> (8 - i3)) | i2);
                        // Ending exactly on a byte boundary moves to the next byte so bitPos stays
                        // below 8.
                        if (i3 == 8) {
                            this.bitPos = 0;
                            this.bytePos++;
                        }
                        checkInvariants();
                        return i2;
                    }
                    this.bitPos = i3 - 8;
                    i2 |= (this.buffer[this.bytePos] & 255) << this.bitPos;
                    this.bytePos++;
                }
            default:
                int i4 = this.bitPos;
                // The first byte supplies at most 8 - end bits; each further byte adds 8 more
                // above them until i bits are gathered.
                int min = Math.min(i, 8 - this.end);
                byte[] data = this.buffer;
                int i5 = i4 + 1;
                int i6 = (255 >> (8 - min)) & ((data[i4] & 255) >> this.end);
                while (min < i) {
                    i6 |= (data[i5] & 255) << min;
                    min += 8;
                    i5++;
                }
                skipBits(i);
                return (-1 >>> (32 - i)) & i6;
        }
    }

    public final void readBitsInto(byte[] dest, int i) {
        // Whole bytes first: each output byte joins the rest of the current byte with the top
        // bitPos bits of the next.
        int i2 = i >> 3;
        for (int i3 = 0; i3 < i2; i3++) {
            dest[i3] = (byte) (this.buffer[this.bytePos] << this.bitPos);
            this.bytePos++;
            dest[i3] = (byte) ((dest[i3] & 255) | ((this.buffer[this.bytePos] & 255) >> (8 - this.bitPos)));
        }
        int i4 = i & 7;
        if (i4 == 0) {
            return;
        }
        // For the trailing i & 7 bits, the top i4 bits of dest[i2] are cleared and then filled
        // from the stream; its low bits are left as they were.
        dest[i2] = (byte) (dest[i2] & (255 >> i4));
        int i5 = this.bitPos;
        if (i5 + i4 > 8) {
            dest[i2] = (byte) (((this.buffer[this.bytePos] & 255) << i5) | (dest[i2] & 255));
            this.bytePos++;
            i5 -= 8;
            this.bitPos = i5;
        }
        int i6 = i5 + i4;
        this.bitPos = i6;
        dest[i2] = (byte) (dest[i2] | ((byte) (((this.buffer[this.bytePos] & 255) >> (8 - i6)) << (8 - i4))));
        if (i6 == 8) {
            this.bitPos = 0;
            this.bytePos++;
        }
        checkInvariants();
    }

    public final long readLong(int i) {
        // Up to 32 bits take one readBits; wider values read the high i - 32 bits first, then the
        // low 32, zero-extending each half.
        if (i <= 32) {
            int bits = readBits(i);
            String str = de7.a;
            return bits & 0xFFFFFFFFL;
        }
        int high = readBits(i - 32);
        int low = readBits(32);
        String str = de7.a;
        return (low & 0xFFFFFFFFL) | ((high & 0xFFFFFFFFL) << 32);
    }

    public final void readBytes(byte[] dest, int i) {
        // Byte copies require byte alignment; the position then moves by i bytes and is checked
        // again.
        c42.A(this.bitPos == 0);
        System.arraycopy(this.buffer, this.bytePos, dest, 0, i);
        this.bytePos += i;
        checkInvariants();
    }

    public final void resetFrom(bv4 parsableByteArray) {
        reset(parsableByteArray.a, parsableByteArray.c);
        // The source's .b is a byte count, turned into a bit position here.
        setPosition(parsableByteArray.b * 8);
    }

    public final void reset(byte[] buffer, int i) {
        this.buffer = buffer;
        this.bytePos = 0;
        this.bitPos = 0;
        this.end = i;
    }

    public final void setPosition(int i) {
        int i2 = i / 8;
        this.bytePos = i2;
        // Splits a bit index into byte and bit: 13 gives bytePos 1 and bitPos 5.
        this.bitPos = i - (i2 * 8);
        checkInvariants();
    }

    public final void advanceBit() {
        int i = this.bitPos + 1;
        this.bitPos = i;
        if (i == 8) {
            this.bitPos = 0;
            this.bytePos++;
        }
        checkInvariants();
    }

    public final void skipBits(int i) {
        switch (this.mode) {
            case 1:
                int i2 = i / 8;
                this.bytePos += i2;
                int i3 = (i - (i2 * 8)) + this.bitPos;
                this.bitPos = i3;
                // A carry past bit 7 moves to the next byte. Example: bitPos 6, skip 11: bytePos
                // grows by 1, bitPos becomes 9, and the carry leaves bytePos up by 2 with bitPos
                // 1.
                if (i3 > 7) {
                    this.bytePos++;
                    this.bitPos = i3 - 8;
                }
                checkInvariants();
                return;
            default:
                int i4 = i / 8;
                this.bitPos += i4;
                int i5 = (i - (i4 * 8)) + this.end;
                this.end = i5;
                if (i5 > 7) {
                    this.bitPos++;
                    this.end = i5 - 8;
                }
                int i6 = this.bitPos;
                boolean z = false;
                // Same bounds rule as checkInvariants with the roles swapped: bitPos is the byte
                // index, bytePos the limit and end the bit offset.
                if (i6 >= 0 && (i6 < this.bytePos || (i6 == this.bytePos && this.end == 0))) {
                    z = true;
                }
                c42.A(z);
                return;
        }
    }

    public final void skipBytes(int i) {
        c42.A(this.bitPos == 0);
        this.bytePos += i;
        checkInvariants();
    }

    /**
     * Least-significant-first reader over all of data, with data.length stored in bytePos as the
     * limit.
     */
    public BitReader(byte[] data) {
        this.mode = (byte) 2;
        this.buffer = data;
        this.bytePos = data.length;
    }

    /**
     * Most-significant-first reader over data[0, i).
     */
    public BitReader(byte[] data, int i) {
        this.mode = (byte) 1;
        this.buffer = data;
        this.end = i;
    }

    /**
     * Most-significant-first reader over de7.b with end 0 until reset supplies data.
     */
    public BitReader() {
        this.mode = (byte) 1;
        this.buffer = de7.b;
    }
}
