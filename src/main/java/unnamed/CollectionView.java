/*
 * Adapts one of two set types to java.util.Collection, with kind fixed by the constructor that was
 * used. The no-argument constructor creates a new ItemSet and forwards reads and writes to it. The
 * BackingSet constructor makes a read-only view in which every mutator throws
 * UnsupportedOperationException. Both array conversions go through CoroutineLauncher with this
 * collection, whatever the kind.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;

public final class CollectionView implements Collection, MutableSetMarker {
    // 0: mutable view of an ItemSet; otherwise read-only view of a BackingSet
    public final byte kind;
    /**
     * Holds an ItemSet when kind is 0, and a BackingSet otherwise. Every method casts it on that
     * basis.
     */
    public final Object delegate;

    public CollectionView() {
        this.kind = 0;
        ItemSet itemSet = SetFactory.a();
        this.delegate = itemSet;
    }

    /**
     * Returns ItemSet.a's result, which reports whether the set changed.
     */
    @Override
    public final boolean add(Object t) {
        switch (this.kind) {
            case 0:
                return ((ItemSet) this.delegate).a(t);
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * Clears the underlying ItemSet, so other holders of that set see the change.
     */
    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((ItemSet) this.delegate).b();
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * Membership goes to ItemSet.c or BackingSet.d, depending on kind.
     */
    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                return ((ItemSet) this.delegate).c(obj);
            default:
                return ((BackingSet) this.delegate).d(obj);
        }
    }

    /**
     * Stops at the first element that is missing. An empty argument yields true for both kinds.
     */
    @Override
    public final boolean containsAll(Collection collection) {
        switch (this.kind) {
            case 0:
                for (Object element : collection) {
                    if (!((ItemSet) this.delegate).c(element)) {
                        return false;
                    }
                }
                return true;
            default:
                if (!collection.isEmpty()) {
                    for (Object element : collection) {
                        if (!((BackingSet) this.delegate).d(element)) {
                            return false;
                        }
                    }
                }
                return true;
        }
    }

    /**
     * The mutable kind reads ItemSet's count field g directly. The read-only kind asks
     * BackingSet.i.
     */
    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return ((ItemSet) this.delegate).g == 0;
            default:
                return ((BackingSet) this.delegate).i();
        }
    }

    /**
     * The mutable kind wraps an ItemIterator over the live set. The read-only kind builds its
     * iterator from a flow builder given this view.
     */
    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new IteratorWrapper(new ItemIterator((ItemSet) this.delegate));
            default:
                return Flows.J(new FlowIteratorBuilder(this, null, (byte) 3));
        }
    }

    /**
     * Removes one element through ItemSet.h and returns whether it was present.
     */
    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                return ((ItemSet) this.delegate).h(obj);
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 0:
                return ((ItemSet) this.delegate).h(collection);
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public final boolean removeIf(Predicate predicate) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * Keeps only the elements in the argument, through ItemSet.j.
     */
    @Override
    public final boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 0:
                return ((ItemSet) this.delegate).j(collection);
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * Reports ItemSet.g or BackingSet.e, the same counts that isEmpty relies on.
     */
    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return ((ItemSet) this.delegate).g;
            default:
                return ((BackingSet) this.delegate).e;
        }
    }

    /**
     * Both kinds fill the array the same way, so the switch does not change the result.
     */
    @Override
    public final Object[] toArray(Object[] array) {
        switch (this.kind) {
            case 0:
                return CoroutineLauncher.L(this, array);
            default:
                return CoroutineLauncher.L(this, array);
        }
    }

    /**
     * Wraps an existing BackingSet without copying it, so the view follows later changes to that
     * set.
     */
    public CollectionView(BackingSet backingSet) {
        this.kind = 1;
        this.delegate = backingSet;
    }

    @Override
    public final Object[] toArray() {
        switch (this.kind) {
            case 0:
                return CoroutineLauncher.K(this);
            default:
                return CoroutineLauncher.K(this);
        }
    }
}
