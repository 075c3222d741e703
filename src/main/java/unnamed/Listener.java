/*
 * Callback interface receiving long positions and a completion signal.
 */
package unnamed;

public interface Listener {
    void onPosition(long position);

    void onComplete();
}
