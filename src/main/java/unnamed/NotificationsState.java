/*
 * A pending open request of the notifications screen: whether one is pending and its target.
 */
package unnamed;

public final class NotificationsState {
    public final boolean pending;
    public final Object target;

    public NotificationsState(boolean pending, Object target) {
        this.pending = pending;
        this.target = target;
    }
}
