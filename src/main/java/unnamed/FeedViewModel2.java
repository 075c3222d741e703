/*
 * Builds the state for a feed and search screen from the current account session, and starts its
 * background work as soon as it is constructed. The constructor wires one SearchViewModel
 * (feedStore) to the account's database, relay pool, lists and settings. It also builds note
 * actions that call back into feedStore, combines messages with connectivity into stateFlow, and
 * creates a RelayManager. It then launches a fixed sequence of jobs on feedStore's scope,
 * refreshes the feed and applies any "q" navigation argument. onCleared hands feedStore's pending
 * events to a task on its I/O scope.
 */
package unnamed;

import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.SavedStateHandle;
import unnamed.FeedTypes.SessionState3;
import unnamed.NoteEnrichment.NoteEnricher;
import unnamed.FeedScreenTypes.NoteActions;
import unnamed.SearchScreenTypes.ChannelUtils;
import unnamed.SearchScreenTypes.RelayManager;

public final class FeedViewModel2 extends ViewModel {
    public final SearchViewModel feedStore;
    public final MessageList stateFlow;
    public final RelayList preferences;
    public final TipSyncRepository noteRepository;
    public final TipViewModel viewModelScope;
    public final NoteActions noteActions;
    public final RelayManager relayManager;
    /** feedStore under R8's name, as the search screen's field reads it. */
    public final SearchViewModel c;
    /** feedStore under the name the search list (SearchListComposable) reads it by. */
    public final SearchViewModel search;

    /**
     * Every collaborator comes from the single Account returned by currentSession(), and each one
     * receives Logger4.scopeOf(this). noteRepository must be created before the enricher and
     * feedStore, because both take it as input.
     */
    public FeedViewModel2(SessionManager sessionManager, SessionState3 sessionState, RelayConfig3 relayConfigRepository, SearchHistory savedStateHandle, SavedStateHandle navArgs) {
        super();
        Account a = sessionManager.currentSession();
        noteRepository = sessionState.createTipSyncRepository(ViewModelKt.getViewModelScope(this));
        NoteEnricher enricher = new NoteEnricher(a.noteCache, ViewModelKt.getViewModelScope(this), a.runtime.scope, a.keys);

        feedStore = new SearchViewModel(a.getHashtagSearch(), a.profileLoader, a.eventStore, new TipFlagsFilter(noteRepository), enricher, relayConfigRepository.relays, ViewModelKt.getViewModelScope(this), new MetadataLoader(a.noteRepository, ViewModelKt.getViewModelScope(this), DefaultIoScheduler.INSTANCE),
                a.relayList, a.muteList, a.followList, a.bookmarkList, a.connectivity, a.runtime.scope, savedStateHandle, a.keys, a.settings);
        
        c = feedStore;
        search = feedStore;
        preferences = a.relayList;
        
        // Each NetworkActionDispatcher binds feedStore to one of its Note methods by name and
        // signature. This way delete, mute, muteThread and unmuteThread in the note actions all
        // act on this feedStore.
        noteActions = ChannelUtils.createNoteActions(a, new NetworkActionDispatcher(1, feedStore, SearchViewModel.class, "delete", "delete(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 25),
                new NetworkActionDispatcher(1, feedStore, SearchViewModel.class, "mute", "mute(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 26),
                new NetworkActionDispatcher(1, feedStore, SearchViewModel.class, "muteThread", "muteThread(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 27),
                new NetworkActionDispatcher(1, feedStore, SearchViewModel.class, "unmuteThread", "unmuteThread(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 28));
        
        viewModelScope = sessionState.createTipViewModel(ViewModelKt.getViewModelScope(this));
        
        stateFlow = new MessageList(FlowKt.stateIn(Coroutines.combine(a.notificationFlow, a.filters.flow), ViewModelKt.getViewModelScope(this), new SubscriptionPolicy(5000L, Long.MAX_VALUE), 0));
        
        this.relayManager = new RelayManager(a.relayManager, a.noteRepository, a.connectivity, a.pubkey, a.keys, ViewModelKt.getViewModelScope(this), a.runtime.scope);

        BuildersKt.launch(feedStore.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchJob(feedStore, null, (byte) 2));

        StoreCallback listener = new StoreCallback(feedStore.results, (byte) 7);
        feedStore.observers.add(listener);


        // savedState may be null, and the restore task is launched only when a handle exists.
        SearchHistory search = feedStore.savedState;
        if (search != null)
            BuildersKt.launch(feedStore.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoreTask(search, feedStore, null, (byte) 9));

        NoteEnricher.start(feedStore.enricher);
        BuildersKt.launch(feedStore.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchJob(feedStore, null, (byte) 3));
        BuildersKt.launch(feedStore.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchJob(feedStore, null, (byte) 4));
        BuildersKt.launch(feedStore.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchJob(feedStore, null, (byte) 5));
        BuildersKt.launch(feedStore.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchJob(feedStore, null, (byte) 6));
        feedStore.feed.refresh();
        // The cast assumes feedStore.hashtagSearch is a NostrHashtagSearch and throws
        // ClassCastException otherwise. Its task is skipped when that search has no scope.
        NostrHashtagSearch hashtagSearch = (NostrHashtagSearch) feedStore.hashtagSearch;
        CoroutineScope hashtagScope = hashtagSearch.getScope();
        if (hashtagScope != null)
            BuildersKt.launch(hashtagScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HashtagTask(hashtagSearch, null, (byte) 12));

        BuildersKt.launch(feedStore.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchJob(feedStore, null, (byte) 7));
        ModerationOverrides client = feedStore.client;
        if (client != null)
            BuildersKt.launch(feedStore.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoreTask(client, feedStore, null, (byte) 10));
        BuildersKt.launch(feedStore.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchJob(feedStore, null, (byte) 1));

        relayManager.start();
        // This runs last, after every job and relayManager have started. When the "q" argument is
        // absent, no query is set and nothing is submitted.
        String q = (String) navArgs.get("q");
        if (q != null) {
            feedStore.setQuery(q);
            feedStore.submit();
        }
    }

    @Override
    public final void onCleared() {
        SearchViewModel store = feedStore;
        // The list is detached and replaced by tm1.o before the launch. The task therefore works
        // on the events pending at clear time, while feedStore no longer refers to them.
        List events = store.pendingEvents;
        store.pendingEvents = EmptyList.INSTANCE;
        BuildersKt.launch(store.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoreTask(store, events, null, (byte) 8));
    }
}
