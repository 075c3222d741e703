/*
 * Iterates the inclusive range from `firstPerson` to `lastPerson`, yielding each long boxed as an
 * `Object`; it cannot remove.
 */
package unnamed;

import java.util.Iterator;

public final class LongRangeIterator implements Iterator, ReadOnlyMarker {
    public final long last;
    public boolean hasMore;
    public long next;

    public LongRangeIterator(long firstPerson, long lastPerson) {
        last = lastPerson;
        // The range is empty when the first value exceeds the last.
        hasMore = firstPerson <= lastPerson;
        next = hasMore ? firstPerson : lastPerson;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Object next() {
        long v = next;
        // Reaching `last` clears `hasMore` instead of incrementing, so a range ending at
        // `Long.MAX_VALUE` never overflows; 3..5 yields 3, 4, 5.
        if (v == last) {
            if (!hasMore) {
                // After exhaustion `next` still equals `last`, so any further call lands here.
                EmptyCheck.noSuchElement();
                return null;
            }
            hasMore = false;
        } else {
            next = v + 1;
        }
        return v;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException(
                "Operation is not supported for read-only collection"
        );
    }
}
