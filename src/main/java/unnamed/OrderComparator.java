/*
 * The order a MappedSortedIterable sorts in, given as a comparator of two elements.
 */
package unnamed;

import java.util.Comparator;

public interface OrderComparator extends Comparator {
}
