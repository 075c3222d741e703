/*
 * The bridge a ListenerBinder builds over its ListenerSource. Nothing in the tree creates a
 * ListenerBinder or reads its bridge, so this class holds what its one constructor call gives it
 * and no more.
 */
package unnamed;

public final class Bridge {
    public final ListenerBinder binder;
    public final ListenerSource source;

    public Bridge(ListenerBinder binder, ListenerSource source) {
        this.binder = binder;
        this.source = source;
    }
}
