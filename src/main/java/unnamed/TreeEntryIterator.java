/*
 * Walks an array of alternating keys and values and returns each pair as a TreeEntry tied to the
 * tree.
 */
package unnamed;

public final class TreeEntryIterator extends PairIterator {
    public final EntryTree tree;

    public TreeEntryIterator(EntryTree tree) {
        this.tree = tree;
    }

    @Override
    public final Object next() {
        // Moves the index forward by two per call. For index 4 it reads the key at 4 and the value
        // at 5, and leaves the index at 6.
        int index = this.index;
        this.index = index + 2;
        Object[] array = this.array;
        Object key = array[index];
        Object value = array[index + 1];
        return new TreeEntry(this.tree, key, value);
    }
}
