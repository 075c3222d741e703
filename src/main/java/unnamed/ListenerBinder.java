/*
 * Holds a Sink and a Bridge, both built with this binder, plus a mutable Function0 session that
 * starts null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ListenerBinder {
    public final Bridge bridge;
    public Function0 session;
    public final Sink sink;

    public ListenerBinder(ListenerSource listenerSource) {
        this.sink = new Sink(this, (byte) 0);
        this.bridge = new Bridge(this, listenerSource);
    }
}
