/*
 * An overlay's state (CoroutineTask2 kind 8): whether it was dismissed or is closing.
 */
package unnamed;

public final class OverlayState {
    public volatile boolean dismissed;
    public volatile boolean closing;
}
