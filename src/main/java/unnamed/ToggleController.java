/*
 * A controller of an on/off feature (SuspendFunctionAdapter kind 10): whether it is attached, the
 * scope its work runs in, and the subscription running while it is on.
 */
package unnamed;

public final class ToggleController implements LaunchScopeOwner {
    public volatile boolean attached;
    public Subscription subscription;
    public final kotlinx.coroutines.CoroutineScope scope;

    public ToggleController(kotlinx.coroutines.CoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public kotlinx.coroutines.CoroutineScope scope() {
        return scope;
    }
}
