/*
 * Holds long values in an array that grows to the larger of the requested size and double the
 * current length. For example, 4 slots asked for 5 become 8, and asked for 20 become 20. build
 * copies the first size values into a new LongList.
 */
package unnamed;

import java.util.Arrays;

public final class LongListBuilder extends GrowableBuffer {
    public long[] values;
    public int size;

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final void ensureCapacity(int minCapacity) {
        long[] values = this.values;
        if (values.length < minCapacity) {
            int capacity = values.length * 2;
            minCapacity = Math.max(minCapacity, capacity);
            this.values = Arrays.copyOf(values, minCapacity);
        }

    }

    @Override
    public final Object build() {
        long[] copy = Arrays.copyOf(this.values, this.size());
        LongList list = new LongList(copy, copy.length);
        return list;
    }
}
