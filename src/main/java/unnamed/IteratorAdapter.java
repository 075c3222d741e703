/*
 * Wraps an iterator by handing it to `IteratorWrapper`, adding no behaviour of its own.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorAdapter extends IteratorWrapper {
    public IteratorAdapter(Iterator<?> iterator) {
        super(iterator);
    }
}
