/*
 * Publishes the account's notification flow, combined with its filter flow, as state owned by this
 * view model's scope. On creation it starts a load only if the notification store has not been
 * loaded yet.
 */
package unnamed;

import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class NotificationsViewModel extends ViewModel {
    public final ChannelTracker store;
    /** How many notifications there are, leaving out muted authors' (0 until the first count). */
    public final StateFlow notificationsState;

    public NotificationsViewModel(SessionManager sessionManager) {
        super();

        Account account = sessionManager.currentAccount();
        ChannelTracker store = account.notificationStore;
        this.store = store;
        this.notificationsState = FlowKt.stateIn(
                Coroutines.combine(account.notificationFlow, account.filters.flow),
                ViewModelKt.getViewModelScope(this),
                kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed(5_000L, 9_223_372_036_854_775_807L), // Long.MAX_VALUE
                0
        );

        // The refresh signal is emitted before the loader is queued. The loader runs through the
        // store's throttler under the key "notifications".
        if (!store.isLoaded()) {
            store.refreshSignal.emit(Unit.INSTANCE);

            Throttler throttler = this.store.throttler;
            LoadNotificationsLambda loader = new LoadNotificationsLambda(this.store, null, (byte) 1);
            throttler.run("notifications", false, new BlockRunner((byte) 4, null, loader));
        }
        int level = CoroutineDebug.level;
    }
}
