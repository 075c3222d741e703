/*
 * Abstract list whose size() reports backingSize() and whose remove(int) returns elementAt(i),
 * with both hooks left to subclasses.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedList extends AbstractList implements List, ab2 {
    public IndexedList() {}

    @Override
    public final Object remove(int i) {
        return elementAt(i);
    }

    @Override
    public final int size() {
        return backingSize();
    }

    public abstract int backingSize();

    public abstract Object elementAt(int i);

    public IndexedList(int i) {}
}
