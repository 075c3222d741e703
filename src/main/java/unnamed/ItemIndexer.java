/*
 * Maps an arbitrary object to an int index, by a rule each implementation supplies.
 */
package unnamed;

public interface ItemIndexer {
    int indexFor(Object obj);
}
