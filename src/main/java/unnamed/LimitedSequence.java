/*
 * Sequence that holds a source and a non-negative count. Its a and b methods add to the count when
 * the sum fits in an int; otherwise they nest a wrapper around this sequence instead.
 */
package unnamed;

import java.util.Iterator;

public final class LimitedSequence implements x26, tj1 {
    public final x26 source;
    public final int count;
    public LimitedSequence(x26 source, int i) {
        source.getClass();
        this.source = source;
        this.count = i;
        // A negative count is rejected before the object can be used.
        if (i < 0) {
            g21.c(i, "count must be non-negative, but was ");
            throw null;
        }
    }
    @Override
    public final x26 a(int i) {
        int i2 = this.count + i;
        if (i2 < 0) {
            return new so6(this, i);
        }
        return new ej6(this.source, this.count, i2);
    }
    @Override
    public final x26 b(int i) {
        // An overflowing sum wraps negative. For example, count Integer.MAX_VALUE with i = 1 gives
        // a new LimitedSequence(this, 1) instead of adding to the count.
        int i2 = this.count + i;
        if (i2 < 0) {
            return new LimitedSequence(this, i);
        }
        return new LimitedSequence(this.source, i2);
    }
    @Override
    public final Iterator iterator() {
        return new rj1(this);
    }
}
