/*
 * Immutable set of a map's entries that answers size from a stored count, iterates and copies
 * through its list form, and checks membership by looking the entry's key up in the backing map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ImmutableSet {
    public final transient boolean sorted;
    public final transient int count;
    public final transient ImmutableMap map;
    public final transient Object[] entryArray;

    public ImmutableEntrySet(ImmutableMap map, Object[] entryArray, int sorted, int count) {
        this.map = map;
        this.entryArray = entryArray;
        // Any nonzero int means sorted.
        this.sorted = sorted != 0;
        this.count = count;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] output) {
        return this.asList().copyIntoArray(offset, output);
    }

    @Override
    public final boolean contains(Object value) {
        if (!(value instanceof Map.Entry)) {
            return false;
        }

        Map.Entry other = (Map.Entry) value;
        Object key = other.getKey();
        Object existing = other.getValue();
        // An entry with a null value never matches; otherwise it matches when the map's value for
        // its key equals it, e.g. an entry (k, 5) matches only if map.get(k) equals 5.
        return existing != null && existing.equals(this.map.get(key));
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final UnmodifiableIterator entryIterator() {
        return this.asList().listIterator(0);
    }

    @Override
    public final Iterator iterator() {
        return this.entryIterator();
    }

    @Override
    public final ImmutableList createAsList() {
        return new EntryAsList(this);
    }

    @Override
    public final int size() {
        return this.count;
    }
}
