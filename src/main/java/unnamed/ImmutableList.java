/*
 * Abstract base for immutable random-access lists. The static factories gather elements into an
 * array, run CoroutineBuilders.checkElements over it and wrap it through asImmutableList, which
 * gives the shared EmptyLists.EMPTY for zero length. Every index-based mutator throws
 * UnsupportedOperationException. equals and hashCode compare by elements, the way List specifies,
 * so these lists match any List with equal contents. subList returns this, the empty list or a
 * SubListView over the same elements.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    public static final ListSentinel emptyIterator = new ListSentinel(EmptyLists.EMPTY, 0);

    /**
     * Only the count is checked: zero gives the shared EMPTY whatever the array holds. Each caller
     * in this class passes an array it alone holds: a literal, a clone or a toArray result.
     */
    public static EmptyLists asImmutableList(int i, Object[] objArr) {
        if (i == 0) {
            return EmptyLists.EMPTY;
        }
        return new EmptyLists(i, objArr);
    }

    public static ImmutableListBuilder builder() {
        return new ImmutableListBuilder(4);
    }

    public static ImmutableList copyOf(Collection collection) {
        // An immutable input is reused through asList; if that is a partial view, its elements are
        // copied into a fresh array so the result is not a partial view.
        if (collection instanceof ImmutableCollection) {
            ImmutableList asList = ((ImmutableCollection) collection).asList();
            if (asList.isPartialView()) {
                Object[] array = asList.toArray(ImmutableCollection.EMPTY_ARRAY);
                asList = asImmutableList(array.length, array);
            }
            return asList;
        }
        Object[] array = collection.toArray();
        CoroutineBuilders.checkElements(array.length, array);
        return asImmutableList(array.length, array);
    }

    public static EmptyLists copyOfArray(Object[] objArr) {
        if (objArr.length == 0) {
            return EmptyLists.EMPTY;
        }
        // Cloning keeps later writes to the caller's array from reaching the list.
        Object[] objArr2 = (Object[]) objArr.clone();
        CoroutineBuilders.checkElements(objArr2.length, objArr2);
        return asImmutableList(objArr2.length, objArr2);
    }

    public static EmptyLists of(Long l, Long l2, Long l3, Long l4, Long l5) {
        Object[] objArr = {l, l2, l3, l4, l5};
        CoroutineBuilders.checkElements(5, objArr);
        return asImmutableList(5, objArr);
    }

    public static EmptyLists of(Object obj) {
        Object[] objArr = {obj};
        CoroutineBuilders.checkElements(1, objArr);
        return asImmutableList(1, objArr);
    }

    public static EmptyLists of(Object obj, Object obj2) {
        Object[] objArr = {obj, obj2};
        CoroutineBuilders.checkElements(2, objArr);
        return asImmutableList(2, objArr);
    }

    public static EmptyLists of(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object... objArr) {
        // Twelve fixed arguments plus the varargs must not pass Integer.MAX_VALUE: 2147483635 + 12
        // = 2147483647. With three extra values, length is 15, the fixed values fill slots 0 to 11
        // and the extras slots 12 to 14.
        Decoder2.require("the total number of elements must fit in an int", objArr.length <= 2147483635);
        int length = objArr.length + 12;
        Object[] objArr2 = new Object[length];
        objArr2[0] = obj;
        objArr2[1] = obj2;
        objArr2[2] = obj3;
        objArr2[3] = obj4;
        objArr2[4] = obj5;
        objArr2[5] = obj6;
        objArr2[6] = obj7;
        objArr2[7] = obj8;
        objArr2[8] = obj9;
        objArr2[9] = obj10;
        objArr2[10] = obj11;
        objArr2[11] = obj12;
        System.arraycopy(objArr, 0, objArr2, 12, objArr.length);
        CoroutineBuilders.checkElements(length, objArr2);
        return asImmutableList(length, objArr2);
    }

    public static EmptyLists sortedCopyOf(Iterable iterable, Comparator comparator) {
        comparator.getClass();
        // Non-collection iterables are drained into a collection first; elements are checked
        // before Arrays.sort runs with the given comparator.
        Object[] array = (iterable instanceof Collection ? (Collection) iterable : IteratorCollections.toCollection(iterable.iterator())).toArray();
        CoroutineBuilders.checkElements(array.length, array);
        Arrays.sort(array, comparator);
        return asImmutableList(array.length, array);
    }

    @Override
    public final ImmutableList asList() {
        return this;
    }

    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int copyIntoArray(int i, Object[] objArr) {
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            objArr[i + i2] = get(i2);
        }
        return i + size;
    }

    @Override
    public boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        // With random access on both sides, elements are paired by index; otherwise both iterators
        // are walked, with the other iterator checked at each step.
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!FileNames.equalElements(get(i), list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        Iterator it = iterator();
        Iterator it2 = list.iterator();
        while (it.hasNext()) {
            if (!it2.hasNext() || !FileNames.equalElements(it.next(), it2.next())) {
                return false;
            }
        }
        return !it2.hasNext();
    }

    @Override
    public final ImmutableListIterator listIteratorAtStart() {
        return listIterator(0);
    }

    @Override
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // Same formula as List.hashCode: start at 1, then h = 31 * h + e.hashCode(). Elements
            // hashing to 2 and 3 give (31 + 2) * 31 + 3 = 1026.
            i = ~~(get(i2).hashCode() + i * 31);
        }
        return i;
    }

    @Override
    public int indexOf(Object obj) {
        // Null is never found, so indexOf and lastIndexOf return -1 for it and contains returns
        // false.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ListSentinel listIterator(int i) {
        Decoder2.checkIndex(i, size());
        // Every empty list shares the static emptyIterator instead of getting a new iterator.
        return isEmpty() ? emptyIterator : new ListSentinel(this, i);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList subList(int i, int i2) {
        Decoder2.checkRange(i, i2, size());
        int i3 = i2 - i;
        // The full range returns this list and an empty range returns EMPTY; otherwise a view with
        // offset i and length i3 is built, so size 5 with subList(1, 3) gives offset 1 and length
        // 2.
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return EmptyLists.EMPTY;
        }
        return new SubListView(this, i, i3);
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }
}
