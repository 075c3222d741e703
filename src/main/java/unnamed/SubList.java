/*
 * Read-only window of length elements that starts at offset inside a parent ImmutableList and
 * shares the parent's backing array. Bounds from getOffsetStart and getOffsetEnd add the parent's
 * own start, so nested windows still point at the right slice of that array.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

/** Sub-list view backed by an [ImmutableList], with offset-based bounds checking. */
public final class SubList extends ImmutableList {
    public final transient int length;
    public final transient int offset;
    public final ImmutableList parent;

    public SubList(ImmutableList immutableList, int i, int i2) {
        this.parent = immutableList;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }

    @Override
    public final int getOffsetEnd() {
        return this.parent.getOffsetStart() + this.offset + this.length;
    }

    @Override
    public final int getOffsetStart() {
        return this.parent.getOffsetStart() + this.offset;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against this window's length and then shifted; e.g. with offset 2
        // and length 3, get(1) reads parent index 3 and get(3) fails.
        Assertions.checkIndex(i, this.length);
        return this.parent.get(i + this.offset);
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ImmutableList subList(int i, int i2) {
        // Builds the new window from the parent rather than from this view, so windows never
        // chain: with offset 2, subList(1,3) becomes parent.subList(3,5).
        Assertions.checkRangeIndexes(i, i2, this.length);
        int i3 = this.offset;
        return this.parent.subList(i + i3, i2 + i3);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
