package unnamed;

import java.util.Map;

/**
 * A map entry tied to an owning map and ordered by its Comparable key. equals and hashCode follow
 * the Map.Entry rules, so it can be compared with any other Map.Entry. setValue calls the owner's
 * checkMutable before replacing the value.
 */
public final class SortedEntry implements Map.Entry, Comparable {
    public final MapOwner owner;
    public final Comparable key;
    public Object value;

    public SortedEntry(MapOwner mapOwner, Comparable comparable, Object obj) {
        this.owner = mapOwner;
        this.key = comparable;
        this.value = obj;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        SortedEntry sortedEntry = (SortedEntry) obj;
        // Unlike equals and hashCode, comparing with a null key fails here, and the argument must
        // be a SortedEntry.
        return this.key.compareTo(sortedEntry.key);
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Comparable comparable = this.key;
        // Keys and values are compared with null-aware equality, so two entries with null keys and
        // null values are equal.
        if (comparable == null ? entry.getKey() == null : comparable.equals(entry.getKey())) {
            Object current = this.value;
            if (current == null ? entry.getValue() == null : current.equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        Comparable comparable = this.key;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object current = this.value;
        // Example: key hash 6 and value hash 3 give 6 ^ 3 = 5; a null key or value counts as 0.
        return hashCode ^ (current != null ? current.hashCode() : 0);
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        // The owner's check runs before the value changes, so whatever it does for a map that may
        // not be changed happens with the old value still in place.
        this.owner.checkMutable();
        Object previous = this.value;
        this.value = obj;
        return previous;
    }

    @Override
    public final String toString() {
        // Produces "key=value", with "null" written for a missing key or value.
        return String.valueOf(this.key) + "=" + String.valueOf(this.value);
    }
}
