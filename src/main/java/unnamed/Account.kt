/*
 * Account: the logged-in session as the older view models read it (the list editor and the list
 * screen, the profile screen, the notifications screen): the same session SessionManager built,
 * with the per-account stores those view models take under their names, each made over the
 * session part that holds what it needs. SessionManager.currentSession() hands out one Account
 * per logged-in session. The search and notifications view models read the session's parts
 * under their own names (runtime, keys, connectivity, noteCache, eventStore, muteList, ...): each is
 * the session part that holds it, or made once per account from those parts (eventStore: the
 * account's note actions). The article screen's view model (ThreadViewModel) reads the same parts
 * under its names too (noteStore, profileStore, eventFeed, relayClient, context, ...).
 */
package unnamed

import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import rust.nostr.sdk.Event

class Account(
    /** The session this account view was made over. */
    @JvmField val session: LoggedInSession,
    sendGate: () -> NetworkState?,
    /** Whether published notes carry the client tag (Settings › Privacy, ui.client_tag). */
    clientTag: suspend () -> Boolean = { false },
    /** The proof of work in bits that published notes carry (Settings › Relays, ui.pow_bits). */
    powDifficulty: suspend () -> Int = { 0 },
) : LoggedInSession(
    session.pubkey, session.signer, session.engine, session.profiles, session.composer, session.publisher,
    session.relaySets, session.relayLists, session.events, session.threads, session.feed, session.relaySetMonitor,
    session.messages, session.uploadAuth, session.search, session.router, session.supervisor, session.database,
    session.connector, session.reports, session.followGraph, session.mutes, session.media, session.scopeWatcher,
    session.publishTracker, session.flushPublishes, session.followSync, session.syncScheduler, session.notifications,
    session.lists, session.feedSnapshots, session.listSnapshots, session.blobCache, session.lifecycle,
    session.syncMarks, session.relaySeen, session.outbox, session.subscriptions,
) {
    /** The session's coroutine scopes: appScope lives as long as the session. */
    @JvmField val scopes = AccountScopes(session.lifecycle.scope)

    /** The relays of the pool (trimmed urls), as they are at each read. */
    private val poolRelays: List<String> = PoolRelays(session.engine.relayManager)

    /**
     * The account's people lists (kind 30000) over the session's relay client: read from and
     * published to the pool's relays. Another author's lists are looked up on those relays too
     * (the per-author outbox lookup stays off: the session keeps no store of other authors' relays).
     */
    @JvmField val eventRepository = EventRepository(
        session.engine.relayManager,
        session.signer as AccountKeys,
        object : CacheStore {
            override suspend fun loadRelays(pubkey: String): List<String> = emptyList()
        },
        poolRelays,
        null,
        session.lifecycle.scope,
        DebugListWriteLog,
        RelaySubscriptionCache(session.engine.relayManager),
        LockFactory { false },
    )

    /**
     * The account's notifications (mentions, replies, reactions, reposts, tips by others) read from
     * the pool's relays, with the notes they point at: the notification store's sync. None for a
     * signer that can't read them (only a local key can).
     */
    val notificationSync: NotificationSync? by lazy {
        (session.signer as? Account2)?.let { signer ->
            NotificationSync(
                RelayNotificationReader(session.engine.relayManager, NotificationFetcher(session.engine.relayManager, signer)),
                noteRepository, kotlinx.coroutines.flow.emptyFlow<Unit>(), session.lifecycle.scope,
                kotlinx.coroutines.flow.emptyFlow<Unit>(), session.pubkey, RelayReadiness(session.engine.relayManager),
            )
        }
    }

    /** The session's relay client (the engine's relay manager). */
    @JvmField val relayManager: RelayManager = session.engine.relayManager

    /** The relay client SessionController's chat session fetches and sends direct messages through ([relayManager]). */
    @JvmField val client: RelayManager = relayManager

    /** The account's message database (SessionController's chat session keeps the messages in it). */
    @JvmField val store: AccountDatabase? = session.database

    /** The account as SessionController names it: its key (public key hex). */
    @JvmField val identity = ActiveAccount(session.pubkey)

    /** The options SessionController hands its chat session, which reads none of them. */
    @JvmField val options = SessionOptions()

    /** The follow graph (profiles, followers, follows) from kind-3 lists, without muted authors. */
    @JvmField val profileRepository: FollowGraph =
        TipFetcher(session.engine.relayManager, MutedAuthors { session.mutes.muted.value })

    /** The profiles of other accounts, fetched from the pool's relays. */
    @JvmField val noteRepository = ProfileStore(session.engine.relayManager, poolRelays)

    /** The account's settings (the feed's settings store). */
    @JvmField val settingsRepository: SettingsRepository = session.feed.settings

    /** The account's relays for reading and writing: the pool's relays. */
    @JvmField val relayList = RelayList(poolRelays, poolRelays)

    /**
     * Whether sends may go out now (Tor ready when Tor is required): the app's send gate, which
     * SessionManager was handed by the app graph.
     */
    @JvmField val relayPool: NetworkState = object : NetworkState {
        override val sendAllowed: StateFlow<Boolean>
            get() = (sendGate() ?: error("SessionManager.networkState was not set by the app graph")).sendAllowed
    }

    /** The notifications screen's store: its loads run in the session's scope, one at a time per key. */
    @JvmField val notificationStore = ChannelTracker(
        session.lifecycle.scope,
        Throttler(session.lifecycle.scope, 60L) { System.currentTimeMillis() / 1000 },
    ) { notificationSync?.let { it.syncNotifications(); it.refresh() } }

    init {
        // A wake of the store (a background check's refreshSignal) loads the notifications again
        // at once; the throttler's running load, if one runs, is shared.
        session.lifecycle.scope.launch {
            notificationStore.refreshSignal.flow.collect {
                notificationStore.throttler.runTask("notifications", true) { notificationStore.load() }
            }
        }
    }

    /** The session's lifetime: runtime.scope lives as long as the session. */
    @JvmField val runtime: SessionLifecycle = session.lifecycle

    /**
     * The send gate as the search screen's parts take it (FeedViewModel2 hands it to the note
     * enrichment, the search store and the discover manager): [relayPool].
     */
    @JvmField val keys: NetworkState = relayPool

    /**
     * The search screen's profile loader (the search store attaches the profiles of the authors it
     * shows through loadProfiles): over the follow graph, no follow list of its own.
     */
    @JvmField val profileLoader = ProfileLoader(
        session.pubkey, profileRepository, Clock { System.currentTimeMillis() / 1000 }, session.lifecycle.scope, null, relayPool,
    )

    /**
     * The account's follow list (kind 3) as the search screen follows and unfollows through it (the
     * search store's follow controls, ContactFeed, and the discover list).
     */
    @JvmField val connectivity: FollowSync = FollowSync(session.engine.relayManager, session.signer as AccountKeys)

    /** The profile client the search screen's note enrichment asks for authors' profiles ([noteRepository]). */
    @JvmField val noteCache: ProfileClient = noteRepository

    /**
     * The account's publisher as the composer and the note actions send through it (notes,
     * reactions, reposts, their retraction and deletions) over the session's relay client, to the
     * pool's relays. Its third argument is the client tag's switch (the tag it adds is
     * RelayDefaults' client tag); its fourth the proof of work's difficulty.
     */
    @JvmField val eventPublisher = NostrEventPublisher(session.engine.relayManager, poolRelays, clientTag, powDifficulty)

    /**
     * The reaction, reply and repost counts of the notes the account's screens show, asked of the
     * connected relays (falling back to the pool's relays) in the session's scope.
     */
    @JvmField val noteCounts = SubscriptionManager(
        session.engine.relayManager, session.lifecycle.scope, { poolRelays }, SessionOptions(),
    )

    /** The deletion state of the account's own notes; deletions run in the session's scope. */
    @JvmField val deletions = NoteActionTypes.RelayList(session.lifecycle.scope)

    /** The account's own likes, reactions and reposts as its screens mark them. */
    @JvmField val noteStates = NoteStates()

    /**
     * The account's note actions (reactions, likes, reposts, deletions), built once from the parts
     * above with the send gate: the search screen's store lays their state over its notes and
     * deletes through them. A deletion needs no second step here (the deletion state marks the
     * note), so the follow-up after it gives no further message.
     */
    @JvmField val eventStore: NoteActions = NoteActions(
        eventPublisher, session.lifecycle.scope, noteCounts, deletions,
        afterDelete(), noteStates, relayPool,
    )

    /** The feed filter over the muted authors, as the search screen's notes pass through it. */
    @JvmField val muteList: FeedContentFilter = MutedNotesFilter(session.mutes, session.lifecycle.scope)

    /**
     * The hashtag and text search of the search screen, over the session's relay client; it
     * follows the account's relay list as it changes. Made on first use: it starts following
     * the relay list as soon as it is made.
     */
    val hashtagSearch: NostrHashtagSearch by lazy {
        NostrHashtagSearch(
            session.engine.relayManager,
            object : RelayConfig2 {
                override val relayUrls: Flow<List<String>> = relayStore.relaysFlow().distinctUntilChanged()
            },
            session.lifecycle.scope,
        )
    }

    /**
     * The publisher the search screen's store takes (its publisher argument, which FeedViewModel2
     * fills from this member): the account's [eventPublisher].
     */
    @JvmField val followList: EventPublisher = eventPublisher

    /** The account's lists (its bookmarks among them). */
    @JvmField val bookmarkList: ListRepository = session.lists

    /**
     * The moderation overrides the search screen's store lays over its notes (its moderation
     * argument, which FeedViewModel2 fills from this member): the session keeps no per-note
     * hidden or revealed marks, so there are none and the store shows each note as its filters
     * leave it.
     */
    @JvmField val settings: ModerationOverrides? = null

    /** The in-app notification badges as events: the unread ids whose events are in the local store. */
    @JvmField val notificationFlow: Flow<List<Event>> = NotificationBadges.state.map { session.notifications.resolve(it) }

    /** What the notification count leaves out: the muted authors. */
    @JvmField val filters = NotificationFilters(session.mutes.muted)

    /*
     * The article screen's view of the account (ThreadViewModel builds the article's state from
     * these, under the names it reads them by): each is the account part above that holds it.
     */

    /** The long-lived scope the article screen's profile fetches and mute actions run in. */
    @JvmField val relays = AccountRelays(AccountRelays.appScope)

    /** The account's address cache (naddr lookups, the article screen's load), over the session's relay client. */
    @JvmField val noteStore = RelayEventCache({ true }, null, session.engine.relayManager, RelaySettings { })

    /** The profiles of the article's author and commenters: [noteRepository]. */
    @JvmField val profileStore: ProfileStore = noteRepository

    /** The publisher the article screen's note actions send through: [eventPublisher]. */
    @JvmField val eventFeed: EventPublisher = eventPublisher

    /** The reaction, reply and repost counts the article screen shows: [noteCounts]. */
    @JvmField val preferences: SubscriptionManager = noteCounts

    /** The account's own likes, reactions and reposts: [noteStates]. */
    @JvmField val timeoutScope: NoteStates = noteStates

    /** The cache the article screen keeps beside its state: the address cache [noteStore]. */
    @JvmField val cache: Any = noteStore

    /** The deletion state of the account's own notes: [deletions]. */
    @JvmField val blockedKeys: NoteActionTypes.RelayList = deletions

    /** The feed filter the article's comments pass through: [muteList]. */
    @JvmField val enabled: FeedContentFilter = muteList

    /** The note actions' follow-up after a deletion (no message), as [eventStore] takes it. */
    @JvmField val accountState: (Any?, Any?) -> Any? = afterDelete()

    /** The profile client the article screen's author enrichment asks: [noteRepository]. */
    @JvmField val relayClient: ProfileClient = noteRepository

    /** The send gate the article screen's enrichment and note actions wait on: [relayPool]. */
    @JvmField val context: NetworkState = relayPool

    /** The note actions' follow-up after a deletion (suspend (Note) -> message?): no message. */
    private fun afterDelete(): (Any?, Any?) -> Any? = { _, _ -> null }

    // The members the thread screen's view model (NotesViewModel) reads.
    /** The profiles the thread's enricher asks: the account's profile client. */
    @JvmField val noteResolver = ThreadModelParts.NoteResolver(noteCache)

    @JvmField val services = AccountServices(AppScope(session.lifecycle.scope))

    /** The thread's note filter: the notes shown are handed to the account's note counter. */
    @JvmField val noteFilter: NoteFilter = object : NoteFilter {
        override fun register(notes: List<Note>) = onNewNotesReceived(notes)
        override fun withUpdatedFlags(holder: NoteHolder): NoteHolder = holder
        override fun applyCounts(holder: NoteHolder): NoteHolder = holder
        override fun onNewNotesReceived(notes: List<Note>) {
            if (notes.isNotEmpty()) session.lifecycle.scope.launch { runCatching { noteCounts.fetchBatch(notes.map { it.id }, false) } }
        }
    }

    @JvmField val profileFetcher = ProfileFetcher(profileLoader)

    @JvmField val noteSender = NoteSender(eventStore)

    /** Deletions and mutes of the thread's notes, as the home feed's note controller runs them. */
    @JvmField val muteStore = MuteStore(
        NoteController(
            FeedSource.Home.scope, session.pubkey, session.lifecycle.scope,
            { NostrRepository(relayManager, java.util.function.Supplier { session.mutes.muted.value }, session.syncMarks) }, { eventPublisher },
            { FollowSync(relayManager, session.signer as AccountKeys) }, session.mutes.muted, { session.mutes.list(session) },
        ),
        session.mutes.muted,
    )

    /** The thread session: the account's relays, its muted authors and the accounts it follows. */
    @JvmField val sessionState = FeedTypes.SessionState3(
        relayList, session.mutes.muted, session.feed.follows, kotlinx.coroutines.flow.MutableStateFlow(emptyMap<String, Profile>()), null,
    )

    /** The app's shared preferences store; the thread screen reads nothing of it, so none is held. */
    @JvmField val requestInterceptor: RequestInterceptor? = null

    @JvmField val service = Service(noteCounts, relayManager, eventRepository)

    @JvmField val contacts = ContactList(pubkey, MessageList(kotlinx.coroutines.flow.MutableStateFlow(emptyList<Any>())))
}

/**
 * An account's relay work as the article screen reads it: [scope], the app-wide scope (one per
 * process) for work that outlives a screen.
 */
class AccountRelays(@JvmField val scope: ApplicationScope) {
    companion object {
        /** The app-wide scope the accounts' long-lived work runs in. */
        @JvmField val appScope = ApplicationScope()
    }
}

/**
 * The relays of [relays]' pool (trimmed urls), read anew at each use: the manager's last look at
 * its pool, which setting, adding and removing relays renew. The account's stores are made once
 * per session, before or after the account's relay list (kind 10002) changes the pool.
 */
class PoolRelays(private val relays: RelayManager) : AbstractList<String>() {
    private val now: List<String> get() = relays.lastResult.normalizedUrls
    override val size: Int get() = now.size
    override fun get(index: Int): String = now[index]
    override fun iterator(): Iterator<String> = now.iterator()
}

/** An account's relay connections: their supervisor, and whether they are up now ([state]). */
class AccountConnectivity(@JvmField val supervisor: ConnectionSupervisor, @JvmField val state: StateFlow<Boolean>)

/** The authors whose notifications are not counted ([flow]: the muted authors as they change). */
class NotificationFilters(@JvmField val flow: StateFlow<Set<String>>)

/** The coroutine scopes of an account's session. */
class AccountScopes(@JvmField val appScope: CoroutineScope)

/**
 * The feed filter the account's note screens pass their notes through (FeedContentFilter: the
 * search screen's networkMonitor, the article screen's noteFilter): it hides the notes of muted
 * authors, a repost also when the reposted note's author is muted. The note a screen is anchored
 * on and the notes the viewer chose to show anyway (clearedIds) stay in view. The filter is active
 * while any author is muted; its settings emit whenever the mute list changes.
 */
class MutedNotesFilter(
    private val mutes: MuteRepository,
    scope: CoroutineScope,
) : FeedContentFilter {

    /** The filter's rules: the muted authors at one time. */
    class MutedAuthors(@JvmField val pubkeys: Set<String>) : FeedFilterSettings {
        override fun isActive(): Boolean = pubkeys.isNotEmpty()
    }

    override val filterSettings: StateFlow<FeedFilterSettings> =
        mutes.muted.map { MutedAuthors(it) }.stateIn(scope, SharingStarted.Eagerly, MutedAuthors(mutes.muted.value))

    override fun filterItems(items: List<NoteHolder>, anchorId: String?, clearedIds: Set<String>): List<NoteHolder> {
        val muted = mutes.muted.value
        if (muted.isEmpty()) return items
        return items.filter { holder ->
            val id = holder.note.id
            id == anchorId || id in clearedIds ||
                (holder.note.pubkey !in muted && holder.displayNote().pubkey !in muted)
        }
    }
}
