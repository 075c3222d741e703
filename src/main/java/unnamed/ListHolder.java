/*
 * Pairs a list with a boolean flag; it has no behavior beyond holding them.
 */
package unnamed;

import java.util.List;

public final class ListHolder {
    public final List items;
    public final boolean flag;

    public ListHolder(List list, boolean z) {
        this.items = list;
        this.flag = z;
    }
}
