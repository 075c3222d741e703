/*
 * A sequence over an iterator that exists already; it can be walked once only, since the iterator
 * cannot be rewound, and a second walk fails.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceWrapper implements IntSequence {
    public final IteratorHolder holder;
    private boolean consumed;

    public SequenceWrapper(IteratorHolder holder) {
        this.holder = holder;
    }

    @Override
    public synchronized Iterator iterator() {
        if (this.consumed) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        this.consumed = true;
        return (Iterator) this.holder.produce();
    }
}
