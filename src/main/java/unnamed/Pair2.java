/*
 * A key and the listener registered for it in a Collector.
 */
package unnamed;

public final class Pair2 {
    public final Object key;
    public final Listener2 listener;

    public Pair2(Object key, Listener2 listener) {
        this.key = key;
        this.listener = listener;
    }
}
