/*
 * The iterator of a generated sequence (MappedSortedIterable kind 1): the first element comes from
 * the source supplier, each next one from the step function applied to the previous; the sequence
 * ends at the first null.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScatterIterator implements Iterator {
    public final MappedSortedIterable sequence;
    private Object next;
    /** -2 before the first element is computed, -1 once the sequence ended, 0 or 1 otherwise. */
    private int state = -2;

    public ScatterIterator(MappedSortedIterable sequence) {
        this.sequence = sequence;
    }

    private void compute() {
        if (this.state == -2) {
            Object source = this.sequence.source;
            this.next = source instanceof Producer ? ((Producer) source).produce() : ((Function0) source).invoke();
        } else {
            this.next = ((Function1) this.sequence.argument).invoke(this.next);
        }
        this.state = this.next == null ? -1 : 1;
    }

    @Override
    public boolean hasNext() {
        if (this.state == -2 || this.state == 0) {
            compute();
        }
        return this.state == 1;
    }

    @Override
    public Object next() {
        if (this.state == -2 || this.state == 0) {
            compute();
        }
        if (this.state == -1) {
            throw new NoSuchElementException();
        }
        this.state = 0;
        return this.next;
    }
}
