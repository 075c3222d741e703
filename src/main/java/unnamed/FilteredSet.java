/*
 * Abstract set base whose byte variant chooses between a modifiable mode and a read-only mode.
 * Variant 1 throws UnsupportedOperationException from add, addAll, clear, remove, removeAll and
 * retainAll. Variant 0 delegates to AbstractSet and supplies its own removeAll. Any other value
 * lets add, addAll, clear and remove through but throws from removeAll and retainAll. Subclasses
 * supply iterator and size as AbstractSet requires.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class FilteredSet<E> extends AbstractSet<E> {
    public final byte variant;

    public FilteredSet(byte variant) {
        this.variant = variant;
    }

    @Override
    public boolean add(E e) {
        switch (this.variant) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                return super.add(e);
        }
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        switch (this.variant) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                return super.addAll(collection);
        }
    }

    @Override
    public void clear() {
        switch (this.variant) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                super.clear();
                return;
        }
    }

    @Override
    public boolean remove(Object element) {
        switch (this.variant) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                return super.remove(element);
        }
    }

    @Override
    public boolean removeAll(Collection<? extends Object> xs) {
        switch (this.variant) {
            case 0:
                // A null argument fails here with a NullPointerException before any element is
                // touched.
                xs.getClass();
                // A SetWrapper argument is replaced by what unwrap returns, so the Set and size
                // checks below look at that collection.
                if (xs instanceof SetWrapper) {
                    xs = ((SetWrapper) xs).unwrap();
                }
                // When the argument is a Set larger than this set, this set is walked and the
                // argument is queried instead; for example, removing a 1000-element set from a
                // 10-element one costs 10 contains calls rather than 1000 removes.
                if ((xs instanceof Set) && xs.size() > size()) {
                    Iterator<E> it = iterator();
                    boolean removed = false;
                    while (it.hasNext()) {
                        if (xs.contains(it.next())) {
                            it.remove();
                            removed = true;
                        }
                    }
                    return removed;
                }
                // Otherwise each element of the argument is removed one by one, and the result is
                // true if any single remove changed the set.
                boolean removedAny = false;
                for (Object element : xs) {
                    removedAny |= remove(element);
                }
                return removedAny;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean retainAll(Collection<? extends Object> collection) {
        switch (this.variant) {
            case 0:
                // Rejects a null collection with a NullPointerException before delegating to
                // AbstractSet.retainAll.
                collection.getClass();
                return super.retainAll((Collection) collection);
            default:
                throw new UnsupportedOperationException();
        }
    }
}
