/*
 * The notifications screen's state as its start-up effect reads it: whether the notifications
 * have been loaded.
 */
package unnamed;

public final class NotificationsScreenState {
    public final boolean loaded;

    public NotificationsScreenState(boolean loaded) {
        this.loaded = loaded;
    }
}
