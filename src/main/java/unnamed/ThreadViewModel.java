/*
 * Builds a thread screen's state from saved arguments. It reads the naddr and foreign arguments
 * and parses the address. It then creates metadata, relay and interaction helpers scoped to this
 * view model and wires them, with the current session's stores, into a ThreadViewModel3. Menu
 * actions are bound to that thread object's note methods. Loading starts last, so the thread
 * object is fully built before its start check runs.
 */
package unnamed;

import com.melneno.nostr.model.AddressRef;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.SavedStateHandle;
import unnamed.NoteEnrichment.NoteEnricher;
import unnamed.FeedTypes.SessionState3;
import unnamed.SearchScreenTypes.ChannelUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * View model for a thread opened from an `naddr` argument.
 */
public final class ThreadViewModel extends ViewModel {
    public final TipSyncRepository metadataRepository;
    public final TipViewModel relayRepository;
    public final AddressRef address;
    public final ViewState viewState;
    public final InteractionHandler interactions;
    public final ThreadViewModel3 thread;

    /** The `foreign` argument; true when it is absent. */
    public final boolean foreign;

    public final FeedScreenTypes.NoteActions menuActions;

    /** The article's address under the names its screen body reads (ArticleStateContent). */
    public final AddressRef coordinate;
    public final ArticleOptions options;
    public final ArticleNaddr naddr;
    public final ArticleAddress articleAddress;
    /** The article's full layout: nothing in the tree asks for a compact one. */
    public final boolean compactLayout = false;

    public ThreadViewModel(
            SessionManager sessionManager,
            SavedStateHandle savedStateHandle,
            SessionState3 observeProfileMetadata,
            TranslateConfig translateNote,
            ViewState observeViewState,
            LanguageDetector languageDetection,
            Outbox relays
    ) {
        this.viewState = observeViewState;
        System.nanoTime();
        Account session = sessionManager.currentSession();
        AccountRelays accountRelays = session.relays;
        // A missing naddr becomes an empty string, so the parser always receives a non-null value.
        String naddr = (String) savedStateHandle.get("naddr");
        if (naddr == null) {
            naddr = "";
        }
        Boolean foreignArg = (Boolean) savedStateHandle.get("foreign");
        boolean foreign = foreignArg != null ? foreignArg : true;
        this.foreign = foreign;
        AddressRef parsed = AddressEncoding.parse(naddr);
        // When parsing yields null, a fallback of kind 0 with empty strings and an empty list is
        // used; since kind 0 is not 30023, the start step below only sets the empty state.
        this.address = parsed != null ? parsed : new AddressRef(0, "", "", EmptyList.INSTANCE);
        this.coordinate = this.address;
        this.options = new ArticleOptions(foreign);
        this.naddr = new ArticleNaddr(naddr);
        this.articleAddress = new ArticleAddress(this.address);
        // Every helper gets its scope from ViewModelKt.getViewModelScope(this), which ties its work to this
        // view model.
        this.metadataRepository = observeProfileMetadata.createMetadataRepository(ViewModelKt.getViewModelScope(this));
        this.relayRepository = observeProfileMetadata.createRelayRepository(ViewModelKt.getViewModelScope(this));
        this.interactions = new InteractionHandler(
                translateNote, languageDetection, relays, ViewModelKt.getViewModelScope(this));
        this.thread = new ThreadViewModel3(
                address,
                session.noteStore,
                session.profileStore,
                session.eventFeed,
                metadataRepository,
                session.preferences,
                ViewModelKt.getViewModelScope(this),
                new MetadataLoader(session.profileStore, ViewModelKt.getViewModelScope(this), Dispatchers.getIO()),
                session.timeoutScope,
                session.mutes.muted,
                foreign,
                session.cache,
                session.blockedKeys,
                session.enabled,
                session.accountState,
                new NoteEnricher(session.relayClient, ViewModelKt.getViewModelScope(this), accountRelays.scope, session.context),
                session.mutes,
                accountRelays.scope,
                interactions,
                session.context
        );
        ThreadViewModel3 actionTarget = this.thread;
        // Each SwitchLambda binds one ThreadViewModel3 method taking a Note (delete, mute,
        // muteThread, unmuteThread), and its trailing byte tells them apart.
        this.menuActions = ChannelUtils.createMenuActions(
                session,
                new SwitchLambda(1, actionTarget, ThreadViewModel3.class, "delete", "delete(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 12),
                new SwitchLambda(1, actionTarget, ThreadViewModel3.class, "mute", "mute(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 13),
                new SwitchLambda(1, actionTarget, ThreadViewModel3.class, "muteThread", "muteThread(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 14),
                new SwitchLambda(1, actionTarget, ThreadViewModel3.class, "unmuteThread", "unmuteThread(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 15)
        );
        // Only kind 30023 is loaded; any other kind just updates the thread state.
        ThreadViewModel3 target = thread;
        // The started flag lets the start step run at most once per ThreadViewModel3.
        if (target.started) return;
        target.started = true;
        if (target.rootRef.kind == 30023) {
            // Loading runs on the thread object's own scope, so the constructor returns before any
            // data arrives.
            BuildersKt.launch(
                    target.scope,
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new StateMachineContinuation2(target, null, (byte) 0)
            );
        } else {
            MutableStateFlow vs = target.threadState;
            vs.setValue(ThreadState.Empty.INSTANCE);
        }
    }
}
