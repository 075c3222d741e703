/*
 * Iterable whose kind byte picks the iterator: 0 walks a file tree, 1 hands itself to
 * ScatterIterator, and any other kind maps a MappingSequence and sorts the results.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class MappedSortedIterable implements IntSequence {
    public final byte kind;
    public final Object source;
    public final Object argument;

    public MappedSortedIterable(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.source = obj;
        this.argument = obj2;
    }

    /**
     * Directory shortcut that uses kind 0 with BOTTOM_UP as the walk direction argument.
     */
    public MappedSortedIterable(File directory) {
        this.kind = 0;
        this.source = directory;
        this.argument = WalkDirection.BOTTOM_UP;
    }

    @Override
    public final Iterator iterator() {
        byte b = this.kind;
        switch (b) {
            case 0:
                return new FileTreeIterator(this);
            case 1:
                return new ScatterIterator(this);
            default:
                MappingSequence sequence = (MappingSequence) this.source;
                // The whole source is read and transformed before sorting, so the first element
                // waits on every element and an endless source never returns.
                ArrayList arrayList = new ArrayList();
                Iterator it = sequence.source.iterator();
                while (it.hasNext()) {
                    arrayList.add(sequence.transform.invoke(it.next()));
                }
                SortUtils.sortWith(arrayList, (OrderComparator) this.argument);
                return arrayList.iterator();
        }
    }
}
