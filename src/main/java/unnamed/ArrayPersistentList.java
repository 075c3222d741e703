/*
 * An immutable list stored in one flat array of at most 32 elements. Every change copies the array
 * and returns a new list, leaving this one untouched. When a change would exceed 32 elements, it
 * returns a VectorBranch whose extra element starts a fresh 32-slot tail. Bulk additions that
 * overflow go through a builder.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public final class ArrayPersistentList extends PersistentList {
    /**
     * Shared empty instance, returned whenever a removal leaves nothing.
     */
    public static final ArrayPersistentList EMPTY = new ArrayPersistentList(new Object[0]);
    /**
     * No method here writes into this array; every change works on a copy.
     */
    public final Object[] elements;

    public ArrayPersistentList(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public final int getSize() {
        return this.elements.length;
    }

    @Override
    public final PersistentList insert(int index, Object element) {
        Object[] objArr = this.elements;
        // index may equal the size, which appends.
        ContextCallback.checkPositionIndex(index, objArr.length);
        if (index == objArr.length) {
            return plus(element);
        }
        // When the array is full, inserting at 5 into 32 elements shifts 5..30 to 6..31. The old
        // last element moves to slot 0 of the tail, giving size 33.
        if (objArr.length >= 32) {
            Object[] elements = Arrays.copyOf(objArr, objArr.length);
            ArrayHelpers.copyInto(index + 1, index, objArr.length - 1, objArr, elements);
            elements[index] = element;
            // The element pushed out of the full array starts the tail
            Object[] tail = new Object[32];
            tail[0] = objArr[31];
            return new VectorBranch(elements, tail, objArr.length + 1, 0);
        }
        Object[] elementsFixedLength = new Object[objArr.length + 1];
        // Copies the prefix before index, then the rest one slot right, leaving index free.
        ArrayHelpers.copyIntoDefault(0, index, 6, objArr, elementsFixedLength);
        ArrayHelpers.copyInto(index + 1, index, objArr.length, objArr, elementsFixedLength);
        elementsFixedLength[index] = element;
        return new ArrayPersistentList(elementsFixedLength);
    }

    @Override
    public final PersistentList plus(Object element) {
        Object[] objArr = this.elements;
        // A full array is reused as is, and the new element becomes the first tail entry.
        if (objArr.length >= 32) {
            Object[] tail = new Object[32];
            tail[0] = element;
            return new VectorBranch(objArr, tail, objArr.length + 1, 0);
        }
        Object[] elementsFixedLength = Arrays.copyOf(objArr, objArr.length + 1);
        elementsFixedLength[objArr.length] = element;
        return new ArrayPersistentList(elementsFixedLength);
    }

    @Override
    public final PersistentList plusAll(Collection elements) {
        Object[] objArr = this.elements;
        // For example, 30 elements plus 2 still fit in one flat array, but 30 plus 3 goes through
        // the builder.
        if (elements.size() + objArr.length <= 32) {
            Object[] elements2 = Arrays.copyOf(objArr, elements.size() + objArr.length);
            int size = objArr.length;
            Iterator it = elements.iterator();
            while (it.hasNext()) {
                elements2[size] = it.next();
                size++;
            }
            return new ArrayPersistentList(elements2);
        }
        PersistentListBuilder builder = builder();
        builder.addAll(elements);
        return builder.build();
    }

    @Override
    public final PersistentListBuilder builder() {
        return new PersistentListBuilder(this, null, this.elements, 0);
    }

    @Override
    public final PersistentList removeAll(Function1 predicate) {
        Object[] objArr = this.elements;
        Object[] downShift = objArr;
        int j = objArr.length;
        int count = objArr.length;
        boolean copyDown = false;
        for (int index = 0; index < count; index++) {
            Object obj = objArr[index];
            if (!((Boolean) predicate.invoke(obj))) {
                if (copyDown) {
                    downShift[j] = obj;
                    j++;
                }
            } else if (!copyDown) {
                downShift = Arrays.copyOf(objArr, objArr.length);
                copyDown = true;
                j = index;
            }
        }
        if (j == objArr.length) {
            return this;
        }
        if (j == 0) {
            return EMPTY;
        }
        return new ArrayPersistentList(ArrayHelpers.copyOfRange(downShift, 0, j));
    }

    @Override
    public final Object get(int i) {
        Object[] objArr = this.elements;
        ContextCallback.checkElementIndex(i, objArr.length);
        return objArr[i];
    }

    @Override
    public final PersistentList removeAt(int index) {
        Object[] elements = this.elements;
        ContextCallback.checkElementIndex(index, elements.length);
        // Removing the only element returns the shared EMPTY.
        if (elements.length == 1) {
            return EMPTY;
        }
        Object[] elements2 = Arrays.copyOf(elements, elements.length - 1);
        // Shifts everything after index one slot left into the shorter copy.
        ArrayHelpers.copyInto(index, index + 1, elements.length, elements, elements2);
        return new ArrayPersistentList(elements2);
    }

    @Override
    public final PersistentList set(int index, Object element) {
        Object[] objArr = this.elements;
        ContextCallback.checkElementIndex(index, objArr.length);
        Object[] elements = Arrays.copyOf(objArr, objArr.length);
        elements[index] = element;
        return new ArrayPersistentList(elements);
    }

    @Override
    public final int indexOf(Object element) {
        return ArrayHelpers.indexOf(this.elements, element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        Object[] objArr = this.elements;
        // null is found by identity, and other values by equals. The search runs from the end and
        // returns -1 when nothing matches.
        if (element == null) {
            for (int i = objArr.length - 1; i >= 0; i--) {
                if (objArr[i] == null) {
                    return i;
                }
            }
        } else {
            for (int i = objArr.length - 1; i >= 0; i--) {
                if (element.equals(objArr[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator(int i) {
        Object[] objArr = this.elements;
        // i may equal the size, which yields an iterator positioned at the end.
        ContextCallback.checkPositionIndex(i, objArr.length);
        return new ArrayIterator(objArr, i, objArr.length);
    }
}
