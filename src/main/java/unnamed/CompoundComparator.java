/*
 * Orders objects by a fixed chain of two comparators and consults the second only when the first
 * reports a tie.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public final class CompoundComparator extends OrderingBase implements Serializable {
    public final Comparator[] comparators;

    public CompoundComparator(ComparatorPart first, ComparatorPart second) {
        super(0);
        this.comparators = new Comparator[]{first, second};
    }

    @Override
    public final int compare(Object a, Object b) {
        // The first nonzero result decides. For example, if the first comparator returns 0 and the
        // second returns -3, the answer is -3. Zero is returned only when every comparator ties.
        for (int i = 0; i < comparators.length; i++) {
            int result = comparators[i].compare(a, b);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof CompoundComparator) {
            CompoundComparator that = (CompoundComparator) object;
            // Two compounds are equal when they hold equal comparators in the same order. Swapping
            // the two parts gives a different ordering and compares unequal.
            return Arrays.equals(this.comparators, that.comparators);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(comparators);
    }

    @Override
    public final String toString() {
        return ObjectMessages.appendAndBuild(new StringBuilder("Ordering.compound("), Arrays.toString(comparators), ")");
    }
}
