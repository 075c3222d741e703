/*
 * Hands out the iterator it holds (kind 2: an existing iterator wrapped as a sequence, so it can
 * be handed out once only).
 */
package unnamed;

import java.util.Iterator;

public final class IteratorHolder implements Producer {
    public final Iterator iterator;
    public final byte kind;

    public IteratorHolder(Iterator iterator, byte kind) {
        this.iterator = iterator;
        this.kind = kind;
    }

    @Override
    public Object produce() {
        return this.iterator;
    }
}
