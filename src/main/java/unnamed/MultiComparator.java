/*
 * Orders objects in one of three ways chosen by kind. Kind 0 compares through an array of selector
 * functions, kind 1 compares by the index that an ItemIndexer reports, with larger values first,
 * and any other kind delegates to a ComparatorFunction and unboxes its Number result.
 */
package unnamed;

import java.util.Comparator;

public final class MultiComparator implements Comparator {
    public final byte kind;
    public final Object comparators;

    public MultiComparator(Object obj, byte kind) {
        this.kind = (byte) kind;
        this.comparators = obj;
    }

    public final int compare(Object obj, Object obj2) {
        int i = 0;
        byte kind = this.kind;
        Object comparators = this.comparators;
        switch (kind) {
            case 0:
                b72[] functionArr = (b72[]) comparators;
                int length = functionArr.length;
                while (i < length) {
                    // Each selector is applied to both objects, and the first non-zero result
                    // wins. With selectors [age, name], (30, "b") against (30, "a") ties on age,
                    // so name decides.
                    int o = e92.o((Comparable) functionArr[i].invoke(obj),
                            (Comparable) functionArr[i].invoke(obj2));
                    if (o == 0) {
                        i++;
                    } else {
                        return o;
                    }
                }
                // An empty array, or a tie on every selector, makes the two objects compare as
                // equal.
                return 0;
            case 1:
                ItemIndexer itemIndexer = (ItemIndexer) comparators;
                // Subtracting in reverse order sorts larger indices first. For example, d(a)=2 and
                // d(b)=5 give 3, so a sorts after b.
                return itemIndexer.d(obj2) - itemIndexer.d(obj);
            default:
                return ((Number)((ComparatorFunction)comparators).invoke(obj, obj2)).intValue();
        }
    }
}
