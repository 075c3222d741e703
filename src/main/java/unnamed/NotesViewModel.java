/*
 * Assembles the screen state for one note id. The constructor takes the current account from
 * sessionManager, reads the required "id" from savedStateHandle, and wires account parts into a
 * ThreadViewModel2 together with a tip repository, a NoteEnricher, a MetadataLoader and a separate
 * SessionState3. It exposes the account's relays and messages, a note menu bound to four thread
 * methods and a tips object. It then launches the thread's jobs in viewModelScope.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineDispatcher;
import unnamed.FeedTypes.SessionState3;
import unnamed.NoteEnrichment.NoteEnricher;
import unnamed.ThreadModelParts.NoteResolver;
import unnamed.ThreadModelParts.SessionDefaults;
import unnamed.ThreadModelParts.ym1;

public final class NotesViewModel
  extends ViewModel
{
  public final TipSyncRepository repository;
  public final ThreadViewModel2 state;
  public final RelayList dispatcher;
  public final MessageList scopeHolder;
  public final NoteMenu itemFactory;
  public final TipViewModel job;
  
  public NotesViewModel(SessionManager sessionManager, SavedStateHandle savedStateHandle, SessionState3 savedStateManager)
  {
    super();
    // getClass on each argument makes a null sessionManager or savedStateHandle fail with
    // NullPointerException before any other work.
    sessionManager.getClass();
    savedStateHandle.getClass();
    Account account = sessionManager.currentSession();
    
    // repository must be set here, before state is built, because the ThreadViewModel2 constructor
    // receives it.
    this.repository = savedStateManager.tipSync(ViewModelKt.getViewModelScope(this));
    
    NoteResolver noteResolver = account.noteResolver;
    CoroutineScope enricherScope = ViewModelKt.getViewModelScope(this);
    AccountServices services = account.services;
    AppScope appScope = services.appScope;
    NetworkState filters = account.keys;
    NoteEnricher enricher = new NoteEnricher(noteResolver, enricherScope, appScope, filters);
    
    Object id = savedStateHandle.get("id");
    // A missing id goes to Logger3.fail; if that returns, throw null raises NullPointerException,
    // so the constructor never continues without an id.
    if (id == null)
    {
      Logger3.fail("Required value was null.");
      throw null;
    }
    String noteId = (String) id;
    NoteFilter noteFilter = account.noteFilter;
    ProfileFetcher profileFetcher = account.profileFetcher;
    NoteSender noteSender = account.noteSender;
    MuteStore muteStore = account.muteStore;
    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
    
    ProfileStore metadataFetcher = account.profileStore;
    CoroutineScope loaderScope = ViewModelKt.getViewModelScope(this);
    CoroutineDispatcher loaderDispatcher = DefaultIoScheduler.INSTANCE;
    MetadataLoader eh = new MetadataLoader(metadataFetcher, loaderScope, loaderDispatcher);
    RelayList cj = account.relayList;
    
    SessionState3 sessionState = account.sessionState;
    RelayList sessionRelays = (RelayList) sessionState.relayList;
    StateFlow primary = (StateFlow) sessionState.primaryFlow;
    StateFlow secondary = (StateFlow) sessionState.secondaryFlow;
    // always false: the inlined default mask leaves bit 4 clear
    if ((0x18 & 4) != 0)
    {
      SessionDefaults.Companion.getClass();
      secondary = StateFlowKt.MutableStateFlow(SessionDefaults.initial);
    }
    // The thread session shares the account's relay list and primary flow, and it starts with a
    // new profiles flow built by StateFlowKt.MutableStateFlow(ym1.o).
    MutableStateFlow profiles = StateFlowKt.MutableStateFlow(ym1.o);
    SessionState3 threadSession = new SessionState3(sessionRelays, primary, secondary, profiles, null);
    
    RequestInterceptor r = account.requestInterceptor;
    Service wb = account.service;
    ContactList hb = account.contacts;
    AppScope threadScope = services.appScope;
    NetworkState threadFilters = account.keys;
    
    state = new ThreadViewModel2(noteId, noteFilter, profileFetcher, noteSender, repository, enricher, muteStore, viewModelScope, eh, cj, threadSession, r, wb, hb, threadScope, threadFilters);
    
    dispatcher = account.relayList;
    scopeHolder = account.contacts.messages;
    // The four references target delete, mute, muteThread and unmuteThread on state, and carry the
    // bytes 7 through 10.
    itemFactory = NoteMenus.create(account,
        new BoundNoteReference(1, state, ThreadViewModel2.class, "delete", "delete(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 7),
        new BoundNoteReference(1, state, ThreadViewModel2.class, "mute", "mute(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 8),
        new BoundNoteReference(1, state, ThreadViewModel2.class, "muteThread", "muteThread(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 9),
        new BoundNoteReference(1, state, ThreadViewModel2.class, "unmuteThread", "unmuteThread(Lcom/melneno/nostr/model/Note;)V", 0,
        (byte) 10));
    
    job = savedStateManager.tips(ViewModelKt.getViewModelScope(this));
    
    // Launch order is ThreadJob 0, then eh attached to uiState through a StateSink, the enricher
    // started, ThreadJobs 1 to 5, repository.start, ThreadJobs 6 and 7, and finally SharedTask 27,
    // all in the same scope that was passed to state.
    BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThreadJob(state, null, (byte) 0));
    
    MutableStateFlow uiState = state.uiState;
    eh.observe(new StateSink(uiState, (byte) 8));
    
    NoteEnricher.start(enricher);
    
    BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThreadJob(state, null, (byte) 1));
    
    BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThreadJob(state, null, (byte) 2));
    
    BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThreadJob(state, null, (byte) 3));
    
    BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThreadJob(state, null, (byte) 4));
    
    BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThreadJob(state, null, (byte) 5));
    
    repository.start();
    
    BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThreadJob(state, null, (byte) 6));
    
    BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThreadJob(state, null, (byte) 7));
    
    BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SharedTask(state, null, (byte) 27));
  }
}
