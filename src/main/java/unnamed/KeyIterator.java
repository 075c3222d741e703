/*
 * Iterates the keys of a HashStorage tree through per-level array cursors inherited from
 * HashIterator, and supports remove. next records the key under the cursor before advancing.
 * remove deletes that key, and if more keys remain it walks again from the root to the next key,
 * because removal can reshape the tree. modCount is checked in next and resynced after each of the
 * iterator's own removals.
 */
package unnamed;

public class KeyIterator extends HashIterator {
    public final HashStorage map;
    public boolean canRemove;
    public Object lastKey;
    public int expectedModCount;

    public KeyIterator(HashStorage map, ReadOnlyArrayIterator[] iterators) {
        super(map.root, iterators);
        this.map = map;
        this.expectedModCount = map.modCount;
    }

    /**
     * After the hash storage was changed, points the iterator path at the given key again.
     * <p>
     * See {@link KeyIterator#remove()}
     *
     * @param hash         hashCode for key
     * @param current      node of hash storage to search from
     * @param item         key to point the iterator at
     * @param currentLevel start level of tree. All below levels will be skipped
     */
    public final void reinsertEntry(int hash, BitmapNode current, Object item, int currentLevel) {
        // Each level uses 5 more hash bits. At depth 6 the shift is 30, still a bitmap node; at
        // depth 7 it is 35, past 30, so the node is a collision list.
        int level = currentLevel * 5;
        ReadOnlyArrayIterator[] localIterators = this.iterators;
        if (level > 30) {
            // Collisions node
            localIterators[currentLevel].reset(current.array, current.array.length, 0);
            // Collision arrays hold key and value pairs, so keys sit at even indexes; the scan
            // assumes item is present.
            while (!Objects2.equal(localIterators[currentLevel].array[localIterators[currentLevel].index], item)) {
                localIterators[currentLevel].index += 2;
            }
            index = currentLevel;
            return;
        }
        int mask = HashFragments.fragment(hash, level);
        int bit = 1 << mask;
        // A set bit that marks a stored entry stops the cursor here; otherwise the bit names a
        // child, so the cursor takes that slot and the walk descends one level.
        if (current.hasEntry(bit)) {
            int offset = current.entryIndex(bit);
            localIterators[currentLevel].reset(current.array, Integer.bitCount(current.bitmap) * 2, offset);
            index = currentLevel;
            return;
        }
        int offset = current.childIndex(bit);
        BitmapNode currentNode = current.childAt(offset);
        localIterators[currentLevel].reset(current.array, Integer.bitCount(current.bitmap) * 2, offset);
        this.reinsertEntry(hash, currentNode, item, currentLevel + 1);
    }

    @Override
    public final Object next() {
        ReadOnlyArrayIterator it;
        if (!(map.modCount == expectedModCount)) {
            ModificationErrors.concurrentModification();
            return null;
        }
        if (!hasNext) {
            ErrorReporter.report();
            return null;
        }
        it = iterators[index];
        // Read before super.next, because advancing moves the cursor off the key that remove must
        // later delete.
        lastKey = it.array[it.index];
        canRemove = true;
        return super.next();
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            Logger.logUnexpectedState();
            return;
        }
        if (hasNext) {
            if (!hasNext) {
                ErrorReporter.report();
                return;
            }
            ReadOnlyArrayIterator it = iterators[index];
            Object item = it.array[it.index];
            int hash = item != null ? item.hashCode() : 0;
            EmptySerializers.storageMap(map).remove(lastKey);
            reinsertEntry(hash, map.root, item, 0);
        } else {
            EmptySerializers.storageMap(map).remove(lastKey);
        }
        lastKey = null;
        canRemove = false;
        // Resyncing lets this iterator continue after its own change, while changes made elsewhere
        // still fail in next.
        expectedModCount = map.modCount;
    }
}
