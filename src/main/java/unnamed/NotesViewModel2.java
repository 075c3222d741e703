/*
 * View model for a bookmarked-notes screen. The constructor does all the wiring from the settings
 * of the given ChatScreenState2: a NoteEnricher, a MetadataLoader and a BookmarkRepository are
 * built over the same stores. The repository's delete and mute methods become note actions, and a
 * shared UI state combines the notes flow with the active account. The constructor then starts the
 * background work itself, so callers need not call anything else to begin syncing.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

public final class NotesViewModel2 extends ViewModel {
    public final TipSyncRepository tipSync;
    public final BookmarkRepository repository;
    public final RelayList relayList;
    public final MessageList noteActions;
    public final TipViewModel tipViewModel;
    public final StateFlow uiState;

    public NotesViewModel2(ChatScreenState2 state, SessionState3 sessionState) {
        Settings2 n = state.settings();
        // Tip syncing and the tip view model come from the session state, tied to this view
        // model's scope.
        this.tipSync = sessionState.tipSync(ViewModelKt.getViewModelScope(this));
        CoroutineScope enricherScope = ViewModelKt.getViewModelScope(this);
        // The enricher gets its own scope handle, and that handle is later used to launch the
        // EnrichmentTask.
        NoteEnricher noteEnricher = new NoteEnricher(n.noteStore, enricherScope, n.relayManager.connections, n.keyStore);
        CoroutineScope repositoryScope = ViewModelKt.getViewModelScope(this);
        MetadataLoader metadataLoader = new MetadataLoader(n.metadataStore, ViewModelKt.getViewModelScope(this), DispatcherHolder.INSTANCE);
        BookmarkRepository bookmarkRepository = new BookmarkRepository(
                n.noteStore,
                noteEnricher,
                n.metadataStore, n.profileStore, this.tipSync, n.userSettings, repositoryScope,
                metadataLoader, n.relayList, n.muteList, n.bookmarkStore,
                n.followList, n.accountSession, n.relayManager.connections, n.keyStore);
        // repository must be assigned before the BoundMethodRef objects below, because each ref
        // captures this.repository when it is built.
        this.repository = bookmarkRepository;
        this.relayList = n.relayList;
        // Each ref wraps one repository method taking a Note, named with its JVM signature. They
        // are passed in delete, mute, muteThread, unmuteThread order.
        BoundMethodRef deleteRef = new BoundMethodRef(1, this.repository, BookmarkRepository.class, "delete",
                "delete(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 21);
        BoundMethodRef muteRef = new BoundMethodRef(1, this.repository, BookmarkRepository.class, "mute",
                "mute(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 22);
        BoundMethodRef muteThreadRef = new BoundMethodRef(1, this.repository, BookmarkRepository.class, "muteThread",
                "muteThread(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 23);
        BoundMethodRef unmuteThreadRef = new BoundMethodRef(1, this.repository, BookmarkRepository.class, "unmuteThread",
                "unmuteThread(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 24);
        this.noteActions = NoteActionsFactory.create(n, deleteRef, muteRef, muteThreadRef, unmuteThreadRef);
        this.tipViewModel = sessionState.tipViewModel(ViewModelKt.getViewModelScope(this));
        // Turns the combined notes and active-account flows into a state flow in this view model's
        // scope, with a WhileSubscribedPolicy and 0 as the final argument.
        this.uiState = FlowKt.stateIn(CoroutineHelpers.combine(n.notesFlow, n.accountSession.activeAccount),
                ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), 0);
        // The SyncTask2 jobs are started on repositoryScope with tags 2 through 9.
        BuildersKt.launch(repositoryScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncTask2(this.repository, null, (byte) 2));
        // The listener is registered with the metadata loader and wraps the repository's updates.
        metadataLoader.addListener(new EnrichmentResult(this.repository.updates, (byte) 1));

        BuildersKt.launch(repositoryScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncTask2(this.repository, null, (byte) 3));
        // Tip syncing starts before the enrichment task and the remaining repository jobs are
        // launched.
        this.tipSync.startSync();
        BuildersKt.launch(enricherScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EnrichmentTask(noteEnricher, true, null));
        BuildersKt.launch(repositoryScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncTask2(this.repository, null, (byte) 4));
        BuildersKt.launch(repositoryScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncTask2(this.repository, null, (byte) 5));
        BuildersKt.launch(repositoryScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncTask2(this.repository, null, (byte) 6));
        BuildersKt.launch(repositoryScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncTask2(this.repository, null, (byte) 7));
        BuildersKt.launch(repositoryScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncTask2(this.repository, null, (byte) 8));
        BuildersKt.launch(repositoryScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncTask2(this.repository, null, (byte) 9));
    }
}
