/*
 * A sequence whose elements are those of its source run through a transform (kind 1: the mapping
 * step of a map-then-drop-nulls).
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;

public final class FilterIterator implements IntSequence {
    public final IntSequence source;
    public final Function1 transform;
    public final byte kind;

    public FilterIterator(IntSequence source, Function1 transform, byte kind) {
        this.source = source;
        this.transform = transform;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        Iterator inner = this.source.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return inner.hasNext();
            }

            @Override
            public Object next() {
                return FilterIterator.this.transform.invoke(inner.next());
            }
        };
    }
}
