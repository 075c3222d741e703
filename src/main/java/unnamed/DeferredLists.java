/*
 * Groups three final lists, two lists that can be reassigned later, and two lazy values. Both lazy
 * values receive this instance through DeferredListProvider, with selector 0 or 1, only after all
 * lists are assigned, and are computed only on first access.
 */
package unnamed;

import java.util.List;

/**
 * Holds three fixed lists, two replaceable lists and two lazily computed values.
 */
public final class DeferredLists {
    public final List keys;
    public final List items;
    public final List tags;
    public List pendingFirst;
    public List pendingSecond;
    public final LazyValue lazyFirst;
    public final LazyValue lazySecond;

    public DeferredLists(List list, List list2, List list3, List list4, List list5) {
        this.keys = list;
        this.items = list2;
        this.tags = list3;
        this.pendingFirst = list4;
        this.pendingSecond = list5;
        this.lazyFirst = new LazyValue(new DeferredListProvider(this, (byte) 0));
        this.lazySecond = new LazyValue(new DeferredListProvider(this, (byte) 1));
    }
}
