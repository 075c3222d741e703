/*
 * A listener registered with a Collector together with the key it listens for.
 */
package unnamed;

public interface Listener2 {
    void onEvent(Object event);
}
