/*
 * The elements of a sequence for which the predicate answers sendWhen: with sendWhen false the
 * matches are dropped and the rest kept, in order.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;

/**
 * Filters lazily: each call to iterator starts a fresh pass over the source. The returned iterator
 * buffers one match ahead, so hasNext and next may be called in any order.
 */
public final class FilteredSequence implements IntSequence {
    public final IntSequence source;
    public final boolean sendWhen;
    public final Function1 predicate;

    public FilteredSequence(IntSequence source, boolean sendWhen, Function1 predicate) {
        this.source = source;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        Iterator inner = this.source.iterator();
        return new Iterator() {
            private Object next;
            private boolean ready;

            private void advance() {
                // The loop stops once one match is buffered, so repeated hasNext calls consume no
                // further source elements. The predicate's result is cast to Boolean.
                while (!this.ready && inner.hasNext()) {
                    Object item = inner.next();
                    if (((Boolean) FilteredSequence.this.predicate.invoke(item)).booleanValue() == FilteredSequence.this.sendWhen) {
                        this.next = item;
                        this.ready = true;
                    }
                }
            }

            @Override
            public boolean hasNext() {
                advance();
                return this.ready;
            }

            @Override
            public Object next() {
                advance();
                if (!this.ready) {
                    throw new NoSuchElementException();
                }
                this.ready = false;
                Object item = this.next;
                // Clearing the buffer means the iterator no longer holds on to an element already
                // returned.
                this.next = null;
                return item;
            }
        };
    }
}
