/*
 * One class that plays several roles, chosen by the constructor used, and the meaning of bitSet
 * and delegate changes with the role. Type 0 is a growable bit set made of 64-bit words, with each
 * higher word held as a child in delegate. Type 7 tracks a packed two-float offset with an
 * optional br4 orientation. Type 1 reads headers from a u90 within a byte budget. Type 5 wraps an
 * fs1 reader and shifts every position by a fixed outer offset. Type 4 posts callbacks to an s96
 * executor, and type 8 tracks values per key in a SparseLongArray. Callers must only use the
 * methods that match how the instance was built, because a mismatched cast throws
 * ClassCastException.
 */
package unnamed;

import android.util.SparseLongArray;

import java.io.EOFException;

public final class TrackedExtractorInput implements vg7, fs1, gs1, ad3 {

    /**
     * Role tag from the constructors; only toString reads it, to print bit-set words.
     */
    public byte type;

    /**
     * Bit-set mode stores the lower 64 bits here. Other roles store a packed float pair, a
     * remaining byte budget, an outer offset, a position or a running minimum here.
     */
    public long bitSet;

    /**
     * Child word, orientation, source, reader, s96 or SparseLongArray, depending on the role.
     */
    public Object delegate;

    public TrackedExtractorInput(byte type) {
        this.type = (byte) type;
        switch (type) {
            case 8 -> {
                this.delegate = new SparseLongArray();
                return;
            }
            default -> {
                this.bitSet = 0L;
                return;
            }
        }
    }

    /**
     * Folds position into the accumulated offset through hn4.g and then measures it. With no
     * orientation the measure is hn4.d; otherwise it is the absolute main-axis float. If the
     * measure is not positive or is below threshold (NaN also fails), the fixed constant is
     * returned unchanged. The accumulated offset itself is always kept.
     */
    public static long advanceOffset(TrackedExtractorInput tracker, long position, float threshold) {
        tracker.bitSet = hn4.g(tracker.bitSet, position);

        float total = (br4) tracker.delegate == null
                ? hn4.d(tracker.bitSet)
                : Math.abs(tracker.toFloatComponent(tracker.bitSet));

        if (!(total > 0.0f && total >= threshold)) {
            return 9205357640488583168L;
        }

        br4 orientation = (br4) tracker.delegate;

        // With no orientation, hn4.b, hn4.h and hn4.f combine the vector, its hn4.d measure and
        // threshold into the returned value.
        if (orientation == null) {
            long offset = hn4.h(
                    hn4.b(tracker.bitSet, hn4.d(tracker.bitSet)),
                    threshold
            );

            return hn4.f(tracker.bitSet, offset);
        }

        // The main axis moves threshold closer to zero and keeps its sign. For example, main 30
        // with threshold 10 gives 20, and main -30 gives -20.
        float delta = tracker.toFloatComponent(tracker.bitSet)
                - Math.signum(tracker.toFloatComponent(tracker.bitSet)) * threshold;

        long source = tracker.bitSet;

        float crossAxis = Float.intBitsToFloat((int) (
                (br4) tracker.delegate == br4.Horizontal
                        ? source & 0xffffffffL
                        : source >> 32
        ));

        // Horizontal keeps the main axis in the high word and other orientations keep it in the
        // low word, matching toFloatComponent. The cross axis is passed through unchanged.
        if ((br4) tracker.delegate == br4.Horizontal) {
            return (long) Float.floatToRawIntBits(delta) << 32
                    | Float.floatToRawIntBits(crossAxis) & 0xffffffffL;
        }

        long x = Float.floatToRawIntBits(crossAxis);
        long y = Float.floatToRawIntBits(delta) & 0xffffffffL;

        return (x << 32) | y;
    }

    @Override
    public void C(byte[] buffer, int offset, int length) {
        ((fs1) this.delegate).C(buffer, offset, length);
    }

    /**
     * Indexes of 64 and above go to the child with 64 subtracted. If there is no child the bit is
     * already clear, so no child is created.
     */
    public void clearBit(int index) {
        if (index >= 64) {
            TrackedExtractorInput child = (TrackedExtractorInput) this.delegate;
            if (child != null) {
                child.clearBit(index - 64);
            }
        } else {
            long mask = ~(1L << index);
            this.bitSet &= mask;
        }
    }

    /**
     * Counts the set bits below index across the chain. Index 70 counts all 64 bits here plus the
     * child's bits below 6. Index 64 or more with no child counts the whole word.
     */
    public int countSetBitsBelow(int index) {
        int count;

        TrackedExtractorInput child = (TrackedExtractorInput) this.delegate;
        if (child == null) {
            if (index >= 64) {
                count = Long.bitCount(this.bitSet);
            } else {
                long mask = (1L << index) - 1L;
                count = Long.bitCount(this.bitSet & mask);
            }
        } else if (index < 64) {
            long mask = (1L << index) - 1L;
            count = Long.bitCount(this.bitSet & mask);
        } else {
            count = child.countSetBitsBelow(index - 64) + Long.bitCount(this.bitSet);
        }

        return count;
    }

    /**
     * New children are type 0 words, so they behave as bit-set words too.
     */
    public void ensureChild() {
        if ((TrackedExtractorInput) this.delegate == null) {
            this.delegate = new TrackedExtractorInput((byte) 0);
        }
    }

    /**
     * Reading past this word creates an empty child, so even reads can lengthen the chain.
     */
    public boolean getBit(int index) {
        if (index >= 64) {
            ensureChild();
            return ((TrackedExtractorInput) this.delegate).getBit(index - 64);
        } else {
            long mask = 1L << index;
            return (mask & this.bitSet) != 0L;
        }
    }

    /**
     * Reads lines until an empty one. bitSet acts as the remaining budget passed to u and is
     * reduced by each line's length. A line with no separator found gets an empty name, and a
     * leading ':' is stripped from it first.
     */
    public kd2 readHeaders() throws EOFException {
        jd2 builder = new jd2((byte) 0);

        while (true) {
            u90 source = (u90) this.delegate;
            String line = source.u(this.bitSet);

            this.bitSet -= line.length();

            if (line.length() == 0) {
                break;
            }

            int index = gi6.R0(':', 1, 4, line);

            if (index == -1) {
                if (line.charAt(0) == ':') {
                    builder.h("", line.substring(1));
                } else {
                    builder.h("", line);
                }
            } else {
                // A line split at a found separator gives the text before it as the name and
                // everything after it as the value.
                String name = line.substring(0, index);
                String value = line.substring(index + 1);

                builder.h(name, value);
            }
        }

        return builder.i();
    }

    /**
     * Bits at index and above move up one place. For example, word 0b1011 with 0 inserted at index
     * 1 becomes 0b10101. The old bit 63 is saved first because the shift drops it from this word.
     */
    public void insertBit(int index, boolean value) {
        if (index >= 64) {
            ensureChild();
            ((TrackedExtractorInput) this.delegate).insertBit(index - 64, value);
            return;
        }

        boolean topBit = (this.bitSet & Long.MIN_VALUE) != 0L;

        long shiftedMask = (1L << index) - 1L;
        this.bitSet = (shiftedMask & this.bitSet) | (~shiftedMask & this.bitSet) << 1;

        if (value) {
            setBit(index);
        } else {
            clearBit(index);
        }

        // Carry the bit shifted out of this word into the next one.
        if (topBit || ((TrackedExtractorInput) this.delegate) != null) {
            ensureChild();
            ((TrackedExtractorInput) this.delegate).insertBit(0, topBit);
        }
    }

    /**
     * Horizontal reads the main axis from the high 32 bits. Any other orientation, including null,
     * reads the low 32 bits.
     */
    public float toFloatComponent(long bits) {
        float component;
        if ((br4) this.delegate == br4.Horizontal) {
            component = Float.intBitsToFloat((int) (bits >> 32));
        } else {
            component = Float.intBitsToFloat((int) (bits & 0xffffffffL));
        }
        return component;
    }

    /**
     * Removes the bit at index and moves the higher bits down. For example, 0b10110 with index 2
     * removed becomes 0b1010 and returns true. The child's bit 0 is pulled into bit 63 and then
     * removed from the child, so the shift carries through the chain. An index past this word
     * creates an empty child first.
     */
    public boolean removeBitAt(int index) {
        if (index >= 64) {
            ensureChild();
            return ((TrackedExtractorInput) this.delegate).removeBitAt(index - 64);
        }

        long mask = 1L << index;
        boolean wasSet = (this.bitSet & mask) != 0L;

        this.bitSet &= ~mask;

        long shiftedMask = mask - 1L;
        this.bitSet = (shiftedMask & this.bitSet) | Long.rotateRight(~shiftedMask & this.bitSet, 1);

        TrackedExtractorInput child = (TrackedExtractorInput) this.delegate;

        if (child != null) {
            if (child.getBit(0)) {
                setBit(63);
            }

            ((TrackedExtractorInput) this.delegate).removeBitAt(0);
        }

        return wasSet;
    }

    /**
     * Existing children stay attached but are zeroed.
     */
    public void clearAllBits() {
        this.bitSet = 0L;

        TrackedExtractorInput child = (TrackedExtractorInput) this.delegate;

        if (child != null) {
            child.clearAllBits();
        }
    }

    public void setBit(int index) {
        if (index >= 64) {
            ensureChild();
            ((TrackedExtractorInput) this.delegate).setBit(index - 64);
        } else {
            long mask = 1L << index;
            this.bitSet = mask | this.bitSet;
        }
    }

    /**
     * Keeps the largest value seen for each key, and a smaller value never replaces it. bitSet
     * holds the smallest of these per-key values. The scan over all keys runs only for a new key
     * or when the key's old value equalled the current minimum, because only then can the minimum
     * change. For example, with {1:5, 2:9} and minimum 5, recordMinimum(1, 7) rescans and sets 7.
     * The constant passed to get marks a key that is not yet present.
     */
    public void recordMinimum(int key, long value) {
        SparseLongArray sparseLongArray = (SparseLongArray) this.delegate;

        long previous = sparseLongArray.get(key, -9223372036854775807L);

        if (previous == -9223372036854775807L || value > previous) {
            sparseLongArray.put(key, value);

            if (previous == -9223372036854775807L || previous == this.bitSet) {
                String tag = de7.a;

                if (sparseLongArray.size() != 0) {
                    long minimum = Long.MAX_VALUE;
                    for (int i = 0; i < sparseLongArray.size(); i++) {
                        minimum = Math.min(minimum, sparseLongArray.valueAt(i));
                    }

                    this.bitSet = minimum;
                } else {
                    uk1.h();
                }
            }
        }
    }

    /**
     * Callbacks are wrapped in tasks and run on the s96's executor e instead of on the calling
     * thread.
     */
    @Override
    public void a(mg7 holder) {
        ((s96) this.delegate).e.execute(new t05(this, holder, (byte) 5));
    }

    @Override
    public void b(int start, int end) {
        ((s96) this.delegate).e.execute(new mp3(this, start, end, (byte) 1));
    }

    /**
     * Position 0 sets the s96 flag k. The position is stored in bitSet before the task is posted.
     */
    @Override
    public void c(long position, boolean force) {
        if (position == 0L) {
            ((s96) this.delegate).k = true;
        }

        this.bitSet = position;

        ((s96) this.delegate).e.execute(new np3(this, position, force, (byte) 1));
    }

    @Override
    public void d(float rate) {
        ((s96) this.delegate).e.execute(new lp3(this, rate, (byte) 1));
    }

    @Override
    public boolean e(byte[] buffer, int offset, int length, boolean flag) {
        return ((fs1) this.delegate).e(buffer, offset, length, flag);
    }

    @Override
    public void g(o05 metadata) {
    }

    /**
     * Reports positions relative to the outer offset. For example, a reader at 1000 with an outer
     * offset of 200 reports 800. j and q are shifted the same way.
     */
    @Override
    public long getPosition() {
        return ((fs1) this.delegate).getPosition() - this.bitSet;
    }

    @Override
    public boolean h(int index, boolean flag) {
        return ((fs1) this.delegate).h(index, true);
    }

    @Override
    public boolean i(byte[] buffer, int offset, int length, boolean flag) {
        return ((fs1) this.delegate).i(buffer, offset, length, flag);
    }

    @Override
    public long j() {
        return ((fs1) this.delegate).j() - this.bitSet;
    }

    @Override
    public void k(int length) {
        ((fs1) this.delegate).k(length);
    }

    @Override
    public long l() {
        return this.bitSet;
    }

    @Override
    public int m(int length) {
        return ((fs1) this.delegate).m(length);
    }

    @Override
    public void n() {
        ((gs1) this.delegate).n();
    }

    @Override
    public long q() {
        return ((fs1) this.delegate).q() - this.bitSet;
    }

    @Override
    public int r(byte[] buffer, int offset, int length) {
        return ((fs1) this.delegate).r(buffer, offset, length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws bw1, jb7, jt, vi5, zg2, zs0 {
        return ((fs1) this.delegate).read(buffer, offset, length);
    }

    @Override
    public void readFully(byte[] buffer, int offset, int length) {
        ((fs1) this.delegate).readFully(buffer, offset, length);
    }

    @Override
    public void t() {
        ((s96) this.delegate).e.execute(new e15(this, (byte) 8));
    }

    /**
     * Bit-set words print the child chain first, with higher words leading and each word followed
     * by "xx". For example, a child holding 1 and a word holding 0b101 print "1xx101".
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 0 -> {
                String result = (TrackedExtractorInput) this.delegate == null
                        ? Long.toBinaryString(this.bitSet)
                        : ((TrackedExtractorInput) this.delegate).toString()
                        + "xx"
                        + Long.toBinaryString(this.bitSet);

                return result;
            }
        }
        return super.toString();
    }

    @Override
    public void u() {
        ((fs1) this.delegate).u();
    }

    @Override
    public void v(int n) {
        ((fs1) this.delegate).v(n);
    }

    @Override
    public n47 w(int id, int type) {
        return ((gs1) this.delegate).w(id, type);
    }

    @Override
    public o05 x() {
        return o05.d;
    }

    @Override
    public boolean y(int index, boolean flag) {
        return ((fs1) this.delegate).y(index, true);
    }

    /**
     * The seek map reaches the gs1 delegate wrapped in an mg6 that also holds this instance.
     */
    @Override
    public void z(ry5 seekMap) {
        ((gs1) this.delegate).z(new mg6(this, seekMap, seekMap));
    }

    public TrackedExtractorInput(br4 orientation, int type) {
        // If bit 0 of type is set, the orientation is dropped, so advanceOffset uses hn4.d. The
        // offset starts at 0.
        this(0L, (type & 1) != 0 ? null : orientation);
    }

    public TrackedExtractorInput(u90 bufferedSource) {
        this.type = 1;
        this.delegate = bufferedSource;
        // Header reading starts with a budget of 262144 that readHeaders draws down.
        this.bitSet = 262144L;
    }

    public TrackedExtractorInput(fs1 streamReader, long currentOuterPosition) {
        this.type = 5;
        this.delegate = streamReader;
        // c42.p receives whether the reader is already at or past the outer offset, so the shifted
        // positions start at zero or above.
        c42.p(!(streamReader.getPosition() < currentOuterPosition));
        this.bitSet = currentOuterPosition;
    }

    public TrackedExtractorInput(String string, long directToBytes) {
        this.type = 3;
        // The getClass call throws on a null string.
        string.getClass();
        this.delegate = string;
        this.bitSet = directToBytes;
    }

    public TrackedExtractorInput(s96 s96) {
        this.type = 4;
        this.delegate = s96;
    }

    public TrackedExtractorInput(long size, br4 orientation) {
        this.type = 7;
        this.delegate = orientation;
        this.bitSet = size;
    }

    public TrackedExtractorInput(byte type, long bitSet, Object delegate) {
        this.type = (byte) type;
        this.bitSet = bitSet;
        this.delegate = delegate;
    }
}
