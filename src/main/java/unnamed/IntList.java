/*
 * The ints of a range [from, until) as a read-only list (Kotlin's IntRange as a list).
 */
package unnamed;

import java.util.AbstractList;

public final class IntList extends AbstractList<Integer> {
    public final int from;
    public final int until;

    public IntList(int from, int until) {
        this.from = from;
        this.until = Math.max(from, until);
    }

    @Override
    public Integer get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("Index " + index + " out of " + size());
        }
        return from + index;
    }

    @Override
    public int size() {
        return until - from;
    }
}
