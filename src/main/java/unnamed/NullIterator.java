/*
 * An iterator over nothing: hasNext is always false, and next returns null.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterator that yields no elements.
 */
public final class NullIterator extends Assertions implements Iterator {
    public boolean active = true;
    public final Settings2 meta;

    public NullIterator(Settings2 owner) {
        this.meta = owner;
    }

    @Override
    public boolean hasNext() {
        if (!active) return false;
        // getClass throws NullPointerException when meta is null; its result is discarded.
        this.meta.getClass();
        return false;
    }

    @Override
    public Object next() {
        if (!active) return null;
        // Only the first call to next clears active; after that, both methods return early.
        active = false;
        this.meta.getClass();
        return null;
    }
}
