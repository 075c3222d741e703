/*
 * Comparators of the app's sortedWith calls, one per kind (the callers' numbers): 10 orders pairs
 * by their first value, ascending. Other kinds join as their callers come into the build.
 */
package unnamed;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 10:
                return ComparisonsKt.compareValues((Comparable) ((Pair) a).getFirst(), (Comparable) ((Pair) b).getFirst());
            default:
                throw new UnsupportedOperationException("SortComparator kind " + kind);
        }
    }
}
