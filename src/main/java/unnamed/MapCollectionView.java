/*
 * Live values view over a map: kind 0 reads an OrderedMap and any other kind a HashStorage, and
 * each method switches on that kind and casts source. Reads and clear go straight to the backing
 * map, so changes on either side show through. Adding is never supported.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapCollectionView extends AbstractCollection implements Collection, RandomAccess {
    public final byte kind;
    /**
     * Must be an OrderedMap when kind is 0 and a HashStorage otherwise, or the casts throw
     * ClassCastException.
     */
    public final Object source;

    public MapCollectionView(Object obj, byte b) {
        super();
        this.kind = b;
        this.source = obj;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(Object obj) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.Collection, java.util.AbstractCollection
    public boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                collection.getClass();
                throw new UnsupportedOperationException();
            default:
                return super.addAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((OrderedMap) this.source).clear();
                return;
            default:
                ((HashStorage) this.source).clear();
                return;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                return ((OrderedMap) this.source).containsValue(obj);
            default:
                return ((HashStorage) this.source).containsValue(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return ((OrderedMap) this.source).isEmpty();
            default:
                // Falls back to size() == 0, which reads entryCount.
                return super.isEmpty();
        }
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new OrderedMapIterator((OrderedMap) this.source, (byte) 2);
            default:
                HashStorage hashStorage = (HashStorage) this.source;
                // The hash iterator gets a fresh array of eight cursors, each built with mode 2,
                // on every call.
                ReadOnlyArrayIterator[] readOnlyArrayIteratorArr = new ReadOnlyArrayIterator[8];
                for (int i = 0; i < 8; i++) {
                    readOnlyArrayIteratorArr[i] = new IteratorCursor((byte) 2);
                }
                return new HashIterator2(hashStorage, readOnlyArrayIteratorArr);
        }
    }

    @Override // java.util.Collection, java.util.AbstractCollection
    public boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                OrderedMap orderedMap = (OrderedMap) this.source;
                orderedMap.checkIsMutable();
                int index = orderedMap.indexOfValue(obj);
                if (index < 0) {
                    return false;
                }
                orderedMap.removeEntryAt(index);
                return true;
            default:
                return super.remove(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 0:
                // checkIsMutable runs before super's scan, which removes matches through the
                // iterator.
                collection.getClass();
                ((OrderedMap) this.source).checkIsMutable();
                return super.removeAll(collection);
            default:
                return super.removeAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 0:
                collection.getClass();
                ((OrderedMap) this.source).checkIsMutable();
                return super.retainAll(collection);
            default:
                return super.retainAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        switch (this.kind) {
            case 0:
                // Kind 0 reports the OrderedMap's length field and other kinds the HashStorage
                // entryCount; isEmpty for other kinds depends on this value.
                return ((OrderedMap) this.source).length;
            default:
                return ((HashStorage) this.source).entryCount;
        }
    }
}
