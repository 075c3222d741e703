/* A comparator that hands both values to another (kind 0), as CollectionsKt.sortedWith takes it. */
package unnamed;

import java.util.Comparator;

public final class DelegatingComparator implements Comparator {
    public final Comparator comparator;
    public final byte kind;

    public DelegatingComparator(Comparator comparator, byte kind) {
        this.comparator = comparator;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return comparator.compare(a, b);
    }
}
