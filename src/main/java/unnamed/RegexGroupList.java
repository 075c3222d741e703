/*
 * Read-only list view with two modes chosen by the constructor: kind 0 exposes the groups of an
 * nr2 match, and kind 1 wraps an existing List. Size, element access and searches switch on kind.
 * Kind 1 supplies its own ws4 iterators, while kind 0 uses those inherited from d1.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class RegexGroupList extends d1 {
    public final byte kind;
    public final Object source;

    public RegexGroupList(List list) {
        super(0);
        this.kind = (byte) 1;
        // Throws NullPointerException when list is null; the nr2 constructor makes no such check.
        list.getClass();
        this.source = list;
    }

    @Override
    public final int a() {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                // Group 0 is counted as well, so a match with two groups gives a size of 3.
                return ((nr2) obj).a.groupCount() + 1;
            default:
                return ((List) obj).size();
        }
    }

    @Override
    public boolean contains(Object element) {
        switch (this.kind) {
            case 0:
                // Kind 0 elements are strings, so a non-String can never match and is rejected
                // before the inherited search runs.
                if (!(element instanceof String)) {
                    return false;
                }
                return super.contains((String) element);
            default:
                return super.contains(element);
        }
    }

    @Override
    public final Object get(int i) {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                String group = ((nr2) obj).a.group(i);
                // A null group reads as an empty string, so kind 0 never yields null elements.
                return group == null ? "" : group;
            default:
                // The index first goes through g80.K0 with this list before reaching the wrapped
                // list.
                return ((List) obj).get(g80.K0(i, this));
        }
    }

    @Override
    public int indexOf(Object element) {
        switch (this.kind) {
            case 0:
                if (!(element instanceof String)) {
                    return -1;
                }
                return super.indexOf((String) element);
            default:
                return super.indexOf(element);
        }
    }

    @Override
    public Iterator iterator() {
        switch (this.kind) {
            case 1:
                return new ws4(this, 0);
            default:
                return super.iterator();
        }
    }

    @Override
    public int lastIndexOf(Object element) {
        switch (this.kind) {
            case 0:
                if (!(element instanceof String)) {
                    return -1;
                }
                return super.lastIndexOf((String) element);
            default:
                return super.lastIndexOf(element);
        }
    }

    @Override
    public ListIterator listIterator() {
        switch (this.kind) {
            case 1:
                return new ws4(this, 0);
            default:
                return super.listIterator();
        }
    }

    public RegexGroupList(nr2 matcher) {
        super(0);
        this.kind = (byte) 0;
        this.source = matcher;
    }

    @Override
    public ListIterator listIterator(int i) {
        switch (this.kind) {
            case 1:
                return new ws4(this, i);
            default:
                return super.listIterator(i);
        }
    }
}
