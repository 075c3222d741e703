/*
 * Base for iterators over the first size slots of an array, starting at index. hasNext compares
 * index to size, remove always throws, and reset retargets the iterator. Subclasses must supply
 * next.
 */
package unnamed;

import java.util.Iterator;

public abstract class ReadOnlyArrayIterator implements Iterator, MutableSetMarker {
    public Object[] array;
    public int index;
    public int size;

    public ReadOnlyArrayIterator() {
        ArrayConstants arrayConstants = ArrayConstants.EMPTY;
        // Starts on the shared empty array with index and size 0, so hasNext is false until reset
        // is called.
        this.array = arrayConstants.values;
    }

    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Any array, size and start index are accepted without checks.
     */
    public final void reset(Object[] array, int size, int index) {
        this.array = array;
        this.size = size;
        this.index = index;
    }
}
