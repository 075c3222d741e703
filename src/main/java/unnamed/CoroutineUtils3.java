/*
 * Launches a toggle's work in its owner's scope, undispatched, so what the work hands back right
 * away is there when launchIn returns.
 */
package unnamed;

public final class CoroutineUtils3 {
    private CoroutineUtils3() {
    }

    public static kotlinx.coroutines.Job launchIn(LaunchScopeOwner owner, kotlin.jvm.functions.Function2 work) {
        return kotlinx.coroutines.BuildersKt.launch(owner.scope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.UNDISPATCHED, work);
    }
}
