/*
 * Presents two parallel stores as a List: items holds Node entries and marks holds packed long
 * values at the same indexes. Every standard List mutation throws UnsupportedOperationException,
 * yet deleteRange and clear still change the contents. Lookups compare with
 * ComposeUtils.safeEquals and only ever match Node arguments; anything else counts as absent.
 * smallest scans the marks after cursor, while iterators and sublists come from StateListIterator
 * and ReadOnlySubList views over this list.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.function.UnaryOperator;

public final class ReadOnlyList implements List, KMappedMarker {
    /**
     * Index after which smallest starts scanning; -1 means the scan starts at index 0, and clear
     * resets it to -1.
     */
    public int cursor = -1;
    /**
     * Entries of the list; its count is what size reports and also bounds the scan in smallest.
     */
    public final ItemStore items = new ItemStore(16);
    /**
     * Packed values kept index for index alongside items; smallest reads them only up to items'
     * count.
     */
    public final MarkStore marks = new MarkStore(16);

    public final void addFirst(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void addLast(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object removeFirst() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object removeLast() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Removes the same index range from both stores so items and marks stay aligned; an empty or
     * reversed range does nothing.
     */
    public final void deleteRange(int i, int i2) {
        if (i < i2) {
            this.items.removeRange(i, i2);
            this.marks.removeRange(i, i2);
        }
    }

    // Scans the marks after the cursor for the smallest one, stopping early at a negative flagged mark.
    public final long smallest() {
        // Scans indexes cursor + 1 through items.count - 1; with cursor -1 and three items, that
        // is 0, 1 and 2.
        int i = this.cursor + 1;
        int count = this.items.count - 1;
        // Starting value is positive infinity with no flags, and it is returned unchanged when the
        // range is empty.
        long packFloatAndFlags = AppUtils.packFloatAndFlags(Float.POSITIVE_INFINITY, false, false);
        if (i <= count) {
            while (true) {
                long mark = this.marks.get(i);
                if (ActionHelper.compareValues(mark, packFloatAndFlags) < 0) {
                    packFloatAndFlags = mark;
                }
                // Stops once the best value so far has a negative score and its flag set,
                // examining no later mark; otherwise it stops after the last index.
                if ((ActionHelper.scoreOf(packFloatAndFlags) < 0.0f && ActionHelper.hasFlag(packFloatAndFlags)) || i == count) {
                    break;
                }
                i++;
            }
        }
        return packFloatAndFlags;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        // Resets cursor along with both stores; marks is emptied by zeroing its count.
        this.cursor = -1;
        this.items.clear();
        this.marks.count = 0;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Node)) {
            return false;
        }
        // Membership is a linear search from the front through indexOf.
        return indexOf((Node) obj) != -1;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        for (Node node : (Collection<Node>) collection) {
            if (!contains(node)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        Object obj = this.items.get(i);
        // Throws NullPointerException when the stored entry is null.
        obj.getClass();
        return (Node) obj;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Node)) {
            return -1;
        }
        Node node = (Node) obj;
        ItemStore itemStore = this.items;
        // Index of the last entry; it is negative for an empty list, which returns -1 before the
        // loop.
        int count = itemStore.count - 1;
        if (count < 0) {
            return -1;
        }
        int i = 0;
        // Returns the first matching index, or -1 once the last entry has been compared.
        while (!ComposeUtils.safeEquals(itemStore.get(i), node)) {
            if (i == count) {
                return -1;
            }
            i++;
        }
        return i;
    }

    @Override
    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // Both iterator and listIterator() start at index 0.
        return new StateListIterator(this, 0, 7);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Node)) {
            return -1;
        }
        Node node = (Node) obj;
        ItemStore itemStore = this.items;
        // Scans from the last index down to 0, so the highest matching index is returned.
        for (int count = itemStore.count - 1; -1 < count; count--) {
            if (ComposeUtils.safeEquals(itemStore.get(count), node)) {
                return count;
            }
        }
        return -1;
    }

    @Override
    public final int size() {
        return this.items.count;
    }

    @Override
    public final Object[] toArray() {
        return CollectionToArrayKt.toArray(this);
    }

    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void replaceAll(UnaryOperator unaryOperator) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void sort(Comparator comparator) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final ListIterator listIterator() {
        return new StateListIterator(this, 0, 7);
    }

    @Override
    public final List subList(int i, int i2) {
        // The bounds are passed to ReadOnlySubList without being checked here.
        return new ReadOnlySubList(this, i, i2);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        return CollectionToArrayKt.toArrayWith(this, objArr);
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new StateListIterator(this, i, 6);
    }
}
