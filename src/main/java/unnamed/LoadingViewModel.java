/*
 * The state starts at InitialLoad. If no load was pending, it is set to NothingToLoad at once.
 * Otherwise a LaunchedTask holding the session manager is launched in this view model's scope.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LoadingViewModel extends ViewModel {
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(InitialLoad.INSTANCE);
    public final MessageList store;

    public LoadingViewModel(SessionManager sessionManager) {
        sessionManager.getClass();
        this.store = new MessageList(this.state);
        // The pending flag is consumed once: read and cleared under its lock.
        boolean pending;
        synchronized (PendingLoad.lock) {
            pending = PendingLoad.pending;
            PendingLoad.pending = false;
        }
        // Since the flag was cleared, only the first view model created after it was set sees a
        // pending load.
        if (!pending) {
            this.state.setValue(NothingToLoad.INSTANCE);
            return;
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchedTask(this, sessionManager, null, (byte) 15));
    }
}
