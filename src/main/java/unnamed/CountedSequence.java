/*
 * A sequence that holds a source and a non-negative count; take and skip fold the count into one
 * new sequence over the same source instead of stacking wrappers.
 */
package unnamed;

import java.util.Iterator;

public final class CountedSequence implements IntSequence, CountableSequence {
    public final int count;
    public final IntSequence source;

    public CountedSequence(IntSequence sequence, int i) {
        sequence.getClass();
        this.source = sequence;
        this.count = i;
        if (i < 0) {
            Log2.d(i, "count must be non-negative, but was ");
            throw null;
        }
    }

    @Override
    public final IntSequence take(int i) {
        int i2 = this.count;
        // With count 3, take(4) gives 7, so the slice runs from 3 to 7; a negative sum means int
        // overflow and falls back to wrapping this.
        int i3 = i2 + i;
        if (i3 < 0) {
            return new LimitedSequence(this, i);
        }
        return new SliceSequence(this.source, i2, i3);
    }

    @Override
    public final IntSequence skip(int i) {
        // Skips add up, so count 3 then skip(2) gives count 5 on the source.
        int i2 = this.count + i;
        if (i2 < 0) {
            return new CountedSequence(this, i);
        }
        return new CountedSequence(this.source, i2);
    }

    @Override
    public final Iterator iterator() {
        return new SequenceIterator(this);
    }
}
