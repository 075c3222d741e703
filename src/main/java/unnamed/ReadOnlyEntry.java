/*
 * A map entry holding an rz2 key and a uz2 value, with links to neighbouring entries and a deleted
 * flag. setValue always throws.
 */
package unnamed;

import java.util.Map;

public final class ReadOnlyEntry implements Map.Entry, ts2 {

    public final rz2 key;

    public final uz2 value;

    public ReadOnlyEntry nextInChain;

    public ReadOnlyEntry previousInChain;

    public boolean deleted;

    public ReadOnlyEntry(rz2 key, uz2 value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int hashCode() {
        // hashCode agrees with equals: equal entries share the same value object and have equal
        // keys, so they produce the same hash.
        return key.hashCode() * 31 + value.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Matches only another ReadOnlyEntry, never a general Map.Entry. Keys are compared with
        // equals, but values must be the same object.
        return other instanceof ReadOnlyEntry && key.equals(((ReadOnlyEntry) other).key) && value == ((ReadOnlyEntry) other).value;
    }

    @Override
    public String toString() {
        return "Entry(key=" + key + ", value=" + value + ")";
    }
}
