/*
 * List view over a long array in which only the first size slots count; equality, hashing and
 * printing all walk indexes 0 to size - 1, and EMPTY is one shared zero-length instance.
 */
package unnamed;

import java.io.Serializable;

public final class LongList implements Serializable {

    public static final LongList EMPTY;

    public final long[] values;

    public final int size;

    static {
        EMPTY = new LongList(new long[0], 0);
    }

    /**
     * The array is stored as given and slots at or past size are ignored, so {1, 2, 9} with size 2
     * equals {1, 2} with size 2.
     */
    public LongList(long[] values, int size) {
        this.values = values;
        this.size = size;
    }

    public final long get(int i) {
        c42.r(i, size);
        return values[i];
    }

    @Override
    public final boolean equals(Object object) {
        if (object == (LongList) this) {
            return true;
        }
        if ((object instanceof LongList) == false) {
            return false;
        }
        LongList longListOther = (LongList) object;
        if (longListOther.size != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (get(i) != longListOther.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        for (int i = 0; i < size; i++) {
            // Starts from 1 and folds in 31 times the running value plus t42.w of each element, so
            // any empty list hashes to 1.
            h = h * 31 + t42.w(values[i]);
        }
        return h;
    }

    @Override
    public final String toString() {
        if (size == 0) {
            return "[]";
        }
        // Capacity assumes about five characters per element; output reads like [1, 2, 3].
        StringBuilder s = new StringBuilder(size * 5);
        s.append('[');
        s.append(values[0]);
        for (int i = 1; i < size; i++) {
            s.append(", ").append(values[i]);
        }
        s.append(']');
        return s.toString();
    }
}
