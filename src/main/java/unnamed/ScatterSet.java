/*
 * Exposes a ScatterMap as a java.util.Set. Reads go through map and writes through mutableMap,
 * which the constructor sets to the same instance, so changes made through the set show in the map
 * and the reverse. Bulk add, remove and retain report whether the map's size changed. retainAll
 * walks the map's metadata directly, eight slots per long word, and removes each occupied element
 * that the given collection lacks.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ScatterSet implements MutableCollectionMarker, Set, MutableSetMarker {
    public final ScatterMap map;
    public final ScatterMap mutableMap;

    public ScatterSet(ScatterMap scatterMap) {
        this.map = scatterMap;
        this.mutableMap = scatterMap;
    }

    @Override // java.util.Set
    public final boolean add(Object obj) {
        return this.mutableMap.add(obj);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean addAll(Collection collection) {
        collection.getClass();
        Collection iterable = (Collection) (Iterable) collection;
        ScatterMap scatterMap = this.mutableMap;
        int sizeBefore = scatterMap.size;
        Iterator iterator = ((Collection) iterable).iterator();
        while (iterator.hasNext()) {
            scatterMap.plusAssign(iterator.next());
        }
        return sizeBefore != scatterMap.size;
    }

    @Override // java.util.Set, java.util.Collection
    public final void clear() {
        this.mutableMap.clear();
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean contains(Object obj) {
        return this.map.contains(obj);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean containsAll(Collection collection) {
        collection.getClass();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!this.map.contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality requires the exact ScatterSet class and equal backing maps, so another Set
        // holding the same elements is not equal to it.
        if (obj != null && ScatterSet.class == obj.getClass()) {
            return this.map.equals(((ScatterSet) obj).map);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override // java.util.Set, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return new ScatterIterator(this);
    }

    @Override // java.util.Set
    public final boolean remove(Object obj) {
        return this.mutableMap.remove(obj);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean removeAll(Collection collection) {
        // As in addAll, the result compares sizes, so removing only absent elements returns false.
        collection.getClass();
        Iterable iterable = (Iterable) collection;
        ScatterMap scatterMap = this.mutableMap;
        int sizeBefore = scatterMap.size;
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            scatterMap.minusAssign(next);
        }
        return sizeBefore != scatterMap.size;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        ScatterMap scatterMap = this.mutableMap;
        Object[] elements = scatterMap.elements;
        int sizeBefore = scatterMap.size;
        long[] metadata = scatterMap.metadata;
        // lastGroup is two less than the metadata length, so a metadata array shorter than 2
        // leaves nothing to scan.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // Each metadata byte below 0x80 marks an occupied slot
                if (((~(word << 7)) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                    // Trace: for a group below lastGroup, group - lastGroup is negative, its
                    // complement has a clear sign bit and the shift gives 0, so 8 slots are read.
                    // At group == lastGroup the complement is -1, the shift gives 1 and only 7
                    // slots are read, after which the break below ends the scan.
                    int slots = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        if ((255 & word) < 128) {
                            // The slot index is group × 8 + slot; for example, group 1 slot 2
                            // gives index 10 into elements.
                            int index = (group << 3) + slot;
                            if (!CollectionUtils.contains((Iterable) collection, elements[index])) {
                                scatterMap.removeElementAt(index);
                            }
                        }
                        word >>= 8;
                    }
                    if (slots != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        return sizeBefore != scatterMap.size;
    }

    @Override // java.util.Set, java.util.Collection
    public final int size() {
        return this.map.size;
    }

    @Override // java.util.Set, java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        objArr.getClass();
        return CoroutineLauncher.copyToArray(this, objArr);
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }

    @Override // java.util.Set, java.util.Collection
    public final Object[] toArray() {
        return CoroutineLauncher.toArray(this);
    }
}
