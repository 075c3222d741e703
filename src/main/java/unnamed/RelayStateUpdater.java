/*
 * Callback that applies a NotificationText to a SearchViewModel's state flow. With classId 0, a
 * non-null notice is formatted into the state's notice, and a null one relaunches a search
 * coroutine unless the phase is IDLE. Any other classId remaps every note through the view model's
 * noteMapper and also sets the notice, keeping the old notice when null is given. Each state
 * change is a compareAndSet retry loop, so an update that lands between the read and the write is
 * not overwritten.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;

public final class RelayStateUpdater implements Function1 {
    // Selects which of the merged callback bodies runs.
    public final byte classId;
    public final SearchViewModel viewModel;

    public RelayStateUpdater(SearchViewModel searchViewModel, byte classId) {
        this.classId = classId;
        this.viewModel = searchViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        byte id = this.classId;
        Unit unit = Unit.INSTANCE;
        SearchViewModel searchViewModel = this.viewModel;
        switch (id) {
            case 0:
                NotificationText notificationText = (NotificationText) obj;
                if (notificationText != null) {
                    MutableStateFlow state = searchViewModel.state;
                    Object value;
                    SearchUiState current;
                    // Re-reads and retries whenever another writer replaced the state between
                    // getValue and compareAndSet.
                    do {
                        value = state.getValue();
                        current = (SearchUiState) value;
                    } while (!state.compareAndSet(value, SearchUiState.copy(current, null, null, null, null, null, false, false, null, false, false, null, NoticeFormatter.format(notificationText), 2047)));
                } else if (((SearchUiState) searchViewModel.state.getValue()).phase != SearchPhase.IDLE) {
                    // Starts SearchCoroutine variant 1 on the view model's scope; the call does
                    // not wait for it to finish.
                    BuildersKt.launch(searchViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchCoroutine(searchViewModel, null, (byte) 1));
                }
                return unit;
            default:
                NotificationText notificationText2 = (NotificationText) obj;
                MutableStateFlow state2 = searchViewModel.state;
                Object value2;
                SearchUiState current2;
                ArrayList arrayList;
                // On each retry the note list is rebuilt from the freshly read state, so notes
                // added meanwhile are mapped too.
                do {
                    value2 = state2.getValue();
                    current2 = (SearchUiState) value2;
                    Iterable iterable = current2.notes;
                    KeyResolver keyResolver = searchViewModel.noteMapper;
                    // A new list is allocated on every pass, so resolve can run more than once per
                    // note within one invoke.
                    arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Object note : iterable) {
                        arrayList.add(keyResolver.resolve((NoteUi) note));
                    }
                } while (!state2.compareAndSet(value2, SearchUiState.copy(current2, null, null, null, arrayList, null, false, false, null, false, false, null, notificationText2 == null ? current2.notice : NoticeFormatter.format(notificationText2), 2039)));
                return unit;
        }
    }
}
