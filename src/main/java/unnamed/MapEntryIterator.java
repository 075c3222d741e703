/*
 * Walks the entries of an xj container by index, and returns itself from next as a reusable
 * Map.Entry for the current slot. Each entry method checks entryValid first. That flag becomes
 * true after next and false after remove, so the entry cannot be read or changed while no slot is
 * current. Reading a key or value forwards to xj.e or xj.h at the current index, and remove
 * forwards to xj.f and then adjusts the bounds.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator, Map.Entry {
    /**
     * Becomes true once next has moved onto a slot, and false again after remove.
     */
    public boolean entryValid;
    public final xj map;
    /**
     * The last index the walk may reach. It is taken from the container's count p when the
     * iterator is created.
     */
    public int lastIndex;
    public int index;

    public MapEntryIterator(xj map) {
        this.map = map;
        this.lastIndex = map.p - 1;
        // Starts before the first slot, so the first call to next lands on index 0.
        this.index = -1;
    }

    /**
     * Compares the current key and value with another entry's. Without a current slot, it reports
     * a state failure.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!this.entryValid) {
            CoroutineErrors.failWithStateMessage("This container does not support retaining Map.Entry objects");
            return false;
        }
        if (obj instanceof Map.Entry) {
            Map.Entry e = (Map.Entry) obj;
            if (Comparisons.m(e.getKey(), this.map.e(this.index)) && Comparisons.m(e.getValue(), this.map.h(this.index))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        if (this.entryValid) {
            return this.map.e(this.index);
        }
        CoroutineErrors.failWithStateMessage("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final Object getValue() {
        if (this.entryValid) {
            return this.map.h(this.index);
        }
        CoroutineErrors.failWithStateMessage("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.lastIndex;
    }

    @Override
    public final int hashCode() {
        if (!this.entryValid) {
            CoroutineErrors.failWithStateMessage("This container does not support retaining Map.Entry objects");
            return 0;
        }
        Object key = this.map.e(this.index);
        Object value = this.map.h(this.index);
        // Follows the Map.Entry hash rule: the key hash XOR the value hash, with null counting as
        // 0.
        return (key == null ? 0 : key.hashCode()) ^ (value != null ? value.hashCode() : 0);
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            NoSuchElementHelper.f();
            return null;
        }
        this.index++;
        this.entryValid = true;
        // Returns the iterator itself. The entry always reflects the slot at the current index.
        return this;
    }

    /**
     * After xj.f removes the slot, both bounds drop by one, so the next call to next revisits the
     * same index. For example, with count 3 the bounds start at -1 and 2; after next and remove,
     * index is back at -1 and lastIndex is 1.
     */
    @Override
    public final void remove() {
        if (!this.entryValid) {
            Logger.y();
            return;
        }
        this.map.f(this.index);
        this.index--;
        this.lastIndex--;
        this.entryValid = false;
    }

    /**
     * Writes the value through xj.g at the current index and returns its result.
     */
    @Override
    public final Object setValue(Object v) {
        if (this.entryValid) {
            return this.map.g(this.index, v);
        }
        CoroutineErrors.failWithStateMessage("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
