/*
 * Base set whose final size() always returns computeSize(), which subclasses implement; the int
 * constructor ignores its argument.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedAbstractSet extends AbstractSet implements Set, CollectionMarker {
    public SizedAbstractSet() {
    }

    public SizedAbstractSet(int i) {
    }

    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }
}
