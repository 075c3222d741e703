/*
 * Holds a Sink and a Bridge, both built with this binder, plus a mutable Clock2 session that
 * starts null.
 */
package unnamed;

public final class ListenerBinder {
    public final Bridge bridge;
    public Clock2 session;
    public final Sink sink;

    public ListenerBinder(ListenerSource listenerSource) {
        this.sink = new Sink(this, (byte) 0);
        this.bridge = new Bridge(this, listenerSource);
    }
}
