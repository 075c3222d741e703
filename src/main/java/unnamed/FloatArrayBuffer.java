/*
 * Stores floats in a growable array, where `size` counts the used slots and `data.length` is the
 * capacity.
 */
package unnamed;

import java.util.Arrays;

public final class FloatArrayBuffer extends GrowableBuffer {
    public float[] data;
    public int size;

    @Override
    public final Object copyData() {
        float[] values = this.data;
        int count = this.size;
        // Returns a new array holding only the first `size` values, so later writes to `data` do
        // not affect the result.
        return Arrays.copyOf(values, count);
    }

    @Override
    public final void ensureCapacity(int minCapacity) {
        if (this.data.length < minCapacity) {
            // Growth at least doubles the capacity. For example, length 4 with a request for 5
            // grows to 8, and a request for 20 grows to 20; from length 0 the doubling gives 0, so
            // the requested minimum wins.
            float[] copyOf = Arrays.copyOf(this.data, Math.max(minCapacity, this.data.length * 2));
            this.data = copyOf;
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
