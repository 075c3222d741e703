/*
 * List iterator over a tree of 32-wide arrays. path holds one array per level, from the root down
 * to the leaf that contains the current index. Moving forward or back refills only the levels
 * below the highest one whose slot changed. atEnd marks the position after the last element, where
 * path still points at the last leaf.
 */
package unnamed;

public final class PersistentVectorIterator extends ListIteratorBase {
    public int depth;
    public Object[] path;
    public boolean atEnd;

    public PersistentVectorIterator(Object[] objArr, int i, int i2, int i3) {
        super(i, i2);
        this.depth = i3;
        this.path = new Object[i3];
        this.atEnd = i == i2;
        this.path[0] = objArr;
        // At the end position there is no leaf for index i, so the path is built for i - 1. For
        // example, starting at 40 of size 40 fills the path for 39.
        fillPath(i - (this.atEnd ? 1 : 0), 1);
    }

    public final Object currentValue() {
        // The low 5 bits pick the slot in the leaf; for example, index 37 gives slot 5.
        int i = this.index & 31;
        Object obj = this.path[this.depth - 1];
        obj.getClass();
        return ((Object[]) obj)[i];
    }

    public final void fillPath(int i, int i2) {
        // The shift starts at (depth - i2) * 5 and drops by 5 per level. With depth 3 and i2 = 1,
        // the two levels filled use shifts 10 and then 5.
        int i3 = (this.depth - i2) * 5;
        while (i2 < this.depth) {
            Object[] objArr = this.path;
            Object obj = objArr[i2 - 1];
            obj.getClass();
            objArr[i2] = ((Object[]) obj)[StateFactory.indexAt(i, i3)];
            i3 -= 5;
            i2++;
        }
    }

    // Refills the path below the deepest level whose slot index changed.
    public final void seekLeaf(int i) {
        int i2 = 0;
        // Counts how many 5-bit groups of the new index, from the lowest up, equal i. i is 0 after
        // a step forward and 31 after a step back, so this finds the levels that wrapped.
        while (StateFactory.indexAt(this.index, i2) == i) {
            i2 += 5;
        }
        // 0 means the step stayed inside the same leaf, so nothing is refilled.
        if (i2 > 0) {
            fillPath(this.index, (this.depth - 1) - (i2 / 5) + 1);
        }
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            EmptyCheck.noSuchElement();
            return null;
        }
        Object currentValue = currentValue();
        int i = this.index + 1;
        this.index = i;
        if (i == this.size) {
            this.atEnd = true;
            return currentValue;
        }
        seekLeaf(0);
        return currentValue;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            EmptyCheck.noSuchElement();
            return null;
        }
        this.index--;
        // Stepping back from the end keeps the path, which already points at the last leaf.
        if (!this.atEnd) {
            seekLeaf(31);
            return currentValue();
        }
        this.atEnd = false;
        return currentValue();
    }
}
