/*
 * A store of list addresses whose writes run in its own scope (SuspendFunctionAdapter kind 8
 * launches a move there) and go to the account's synced feed tabs. PinnedListStore is the store
 * PinnedListContent holds.
 */
package unnamed;

public class AddressWriter {
    public final kotlinx.coroutines.CoroutineScope scope;
    /** The feed tabs (kind 30078 melneno/feed-tabs) the pinned lists are kept in. */
    public final TabsSyncer tabs;

    public AddressWriter(kotlinx.coroutines.CoroutineScope scope, TabsSyncer tabs) {
        this.scope = scope;
        this.tabs = tabs;
    }

    public kotlinx.coroutines.Job launch(kotlin.jvm.functions.Function2 task) {
        return kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, task);
    }
}
