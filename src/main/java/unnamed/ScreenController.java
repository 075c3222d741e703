/*
 * A screen's controller of an on/off feature (SuspendFunctionAdapter kind 11): whether it is attached,
 * who is told of a change, its scope, the running subscription, its media state, and the observer
 * registered with its presenter. Registering (updateObserver) and refreshing are not in the first
 * commit, so they throw.
 */
package unnamed;

public final class ScreenController implements LaunchScopeOwner {
    public volatile boolean attached;
    public kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onToggle;
    public Subscription subscription;
    public ControllerTypes.MediaState mediaState;
    public PagerPresenter themeHolder;
    public Observer observer;
    private final kotlinx.coroutines.CoroutineScope scope;

    public ScreenController(kotlinx.coroutines.CoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public kotlinx.coroutines.CoroutineScope scope() {
        return scope;
    }

    public void refreshState() {
        throw new UnsupportedOperationException("ScreenController.refreshState: its body is not in the first commit");
    }

    public void updateObserver(PagerPresenter presenter, Object change) {
        throw new UnsupportedOperationException("ScreenController.updateObserver: its body is not in the first commit");
    }
}
