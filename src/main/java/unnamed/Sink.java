/*
 * The sink a ListenerBinder builds over itself (kind 0). Nothing in the tree creates a
 * ListenerBinder or reads its sink, so this class holds what its one constructor call gives it and
 * no more.
 */
package unnamed;

public final class Sink {
    public final byte kind;
    public final ListenerBinder binder;

    public Sink(ListenerBinder binder, byte kind) {
        this.kind = kind;
        this.binder = binder;
    }
}
