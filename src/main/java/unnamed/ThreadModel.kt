/*
 * The thread screen's view model parts that NotesViewModel (the first commit's thread view model)
 * names and the first commit holds nowhere, written from NotesViewModel and the screen's layout
 * (ComposeChatLambda kind 2): ThreadViewModel2, which finds the note opened on the account's relays
 * (ThreadLoader, as the built article and bookmark screens read notes), walks its ancestors
 * (NoteChainResolver) and pairs its replies, and keeps the thread's rows and notes in [uiState];
 * the jobs NotesViewModel launches on it; the account's parts it is built over (Account's members
 * of the names NotesViewModel reads); and the note menu and the references it binds.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** NotesViewModel's parts whose simple names mean other things elsewhere; it imports them. */
object ThreadModelParts {
    /** The profiles the thread's enricher asks (the account's profile client). */
    class NoteResolver(private val client: ProfileClient) : ProfileClient by client

    /** A thread session's defaults: its second flow starts empty. */
    class SessionDefaults private constructor() {
        companion object {
            @JvmField val initial: Set<String> = emptySet()
        }
    }

    /** The thread session's profiles flow starts with no profiles. */
    object ym1 {
        @JvmField val o: Map<String, Profile> = emptyMap()
    }
}

/** The application's scope the thread's sends outlive the screen in. */
class AppScope(private val scope: CoroutineScope) : CoroutineScope {
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
}

/** The account's long-lived services the thread view model reads: the application scope. */
class AccountServices(@JvmField val appScope: AppScope)

/** The authors' profiles of a thread's notes (the account's profile loader). */
class ProfileFetcher(private val loader: ProfileLoader) {
    suspend fun load(pubkeys: List<String>): Map<String, Profile> = loader.load(pubkeys)
}

/** Likes, reposts and reactions of the account (its note actions). */
class NoteSender(@JvmField val actions: NoteActions)

/** Deletions and the account's mute list (the feed's note controller over the account). */
class MuteStore(@JvmField val controller: NoteController, @JvmField val muted: StateFlow<Set<String>>)

/**
 * The account's relay client the thread is read from ([relays], with its event repository) and
 * the note counter the thread hands its visible notes to.
 */
class Service(@JvmField val counter: Session2, @JvmField val relays: RelayManager, private val events: EventRepository) {
    /** A thread reader over the account's relays (as the bookmarks and the article read notes). */
    internal fun threadLoader(): ThreadLoader {
        val fetcher = RelayMetadataCache(relays, events, RelaySubscriptionCache(relays)) { true }
        return ThreadLoader(relays, NoteChainResolver(LocalNoteStore(relays), fetcher, Dispatchers.IO), fetcher)
    }
}

/** The account (its key) and its direct messages' notifications. */
class ContactList(@JvmField val pubkey: String, @JvmField val messages: MessageList)

/** The thread's note menu: delete, mute, mute and unmute the thread (the search screen's note-menu callbacks). */
class NoteMenu(@JvmField val actions: FeedScreenTypes.NoteActions)

object NoteMenus {
    @JvmStatic
    fun create(account: Account, delete: Function1<*, *>, mute: Function1<*, *>, muteThread: Function1<*, *>, unmuteThread: Function1<*, *>): NoteMenu =
        NoteMenu(
            SearchScreenTypes.ChannelUtils.createMenuActions(
                account, delete as (Note) -> Unit, mute as (Note) -> Unit, muteThread as (Note) -> Unit, unmuteThread as (Note) -> Unit,
            ),
        )
}

/** delete (7), mute (8), muteThread (9) and unmuteThread (10) of a ThreadViewModel2, by reference. */
internal class BoundNoteReference(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Byte,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(note: Any?): Any? {
        val model = boundReceiver as ThreadViewModel2
        when (kind.toInt()) {
            7 -> model.delete(note as Note)
            8 -> model.mute(note as Note)
            9 -> model.muteThread(note as Note)
            else -> model.unmuteThread(note as Note)
        }
        return Unit
    }
}

/** Kind 8: the names the thread's metadata loader found go into the thread state (its mentions' names). */
class StateSink(private val state: MutableStateFlow<ThreadUiState>, @JvmField val kind: Byte) : (Map<String, String>) -> Unit {
    override fun invoke(names: Map<String, String>) {
        state.update { it.copy(names = it.names + names) }
    }
}

/** The thread state with some members replaced. */
fun ThreadUiState.copy(
    loading: Boolean = this.loading, showEmptyState: Boolean = this.showEmptyState, items: List<NoteUi> = this.items,
    labels: Map<String, NoteUi> = this.labels, entries: List<FeedEntry> = this.entries, selectedId: String? = this.selectedId,
    names: Map<String, String> = this.names, failedNotes: Map<String, Any?> = this.failedNotes, currentUserKey: String? = this.currentUserKey,
) = ThreadUiState(loading, showEmptyState, items, labels, entries, selectedId, names, failedNotes, currentUserKey)

/**
 * One note's thread: the note [noteId] found on the account's relays, its ancestors (the root
 * first), and its replies, each direct reply with the first reply to it; the authors' profiles and
 * the mentioned accounts' names. A muted author's note is kept aside in the state's labels; a
 * note the relays gave no event for is in its failedNotes.
 */
internal class ThreadViewModel2(
    private val noteId: String,
    private val noteFilter: NoteFilter,
    private val profiles: ProfileFetcher,
    private val sender: NoteSender,
    private val tips: TipSyncRepository,
    private val enricher: NoteEnrichment.NoteEnricher,
    private val muteStore: MuteStore,
    @JvmField val scope: CoroutineScope,
    private val metadata: MetadataLoader,
    @JvmField val relays: RelayList,
    private val session: FeedTypes.SessionState3,
    @Suppress("unused") private val interceptor: RequestInterceptor?,
    private val service: Service,
    private val contacts: ContactList,
    private val appScope: AppScope,
    @Suppress("unused") private val network: NetworkState,
) {
    @JvmField val uiState = MutableStateFlow(ThreadUiState(currentUserKey = contacts.pubkey))

    /** The account's key: its own notes can be deleted. */
    val ownKey: String get() = contacts.pubkey

    /** The notes of the thread as last loaded, before the mutes are applied. */
    private var thread: ThreadLoad? = null

    private val loader: ThreadLoader = service.threadLoader()

    /** Reads the thread again when the screen shows it again (back from the composer, a reply just sent among it). */
    suspend fun reloadShown() {
        if (thread != null) load()
    }

    /** Finds the note and builds its thread; "thread not found" when no relay holds it. */
    suspend fun load() {
        try {
            val note = loader.findEvent(noteId)
            if (note == null) {
                uiState.update { it.copy(loading = false, showEmptyState = true) }
                return
            }
            val rootId = note.rootId ?: note.replyToId ?: note.id
            val state = FilterState(note, rootId, listOf(rootId, note.id).distinct())
            val chain = loader.loadRelatedEvents(state, HashSet()).orEmpty()
            val view = loader.buildThread(state)
            thread = ThreadLoad(note, chain, view.root, view.replies)
            show()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (thread == null) uiState.update { it.copy(loading = false, showEmptyState = true) }
        }
    }

    /** Lays the loaded thread out in rows, with its authors' profiles and the mutes applied. */
    suspend fun show() {
        val load = thread ?: return
        val focus = load.focus
        val ancestors = ArrayList<ChainItem>(load.chain)
        val root = load.root
        if (root != null && root.id != focus.id && ancestors.none { it.id == root.id }) ancestors.add(0, LoadedChainItem(root))
        val ancestorNotes = ancestors.filterIsInstance<LoadedChainItem>().map { it.note }
        val failed = ancestors.filter { it !is LoadedChainItem && it !is AddressChainItem }.associate { it.id to (it as Any?) }
        val knownIds = (ancestorNotes.map { it.id } + focus.id).toHashSet()
        val replies = load.replies.filter { it.id !in knownIds }.distinctBy { it.id }
        val direct = replies.filter { it.replyToId == focus.id || it.replyToId == null || replies.none { r -> r.id == it.replyToId } }
        val directIds = direct.mapTo(HashSet()) { it.id }
        val entries = ArrayList<FeedEntry>()
        ancestors.forEachIndexed { index, item ->
            if (item is AddressChainItem) return@forEachIndexed
            if (index == 0) entries.add(RootEntry(item.id, false, false)) else entries.add(ReplyEntry(item.id, true))
        }
        entries.add(DividerItem(focus.id))
        val shown = ArrayList<Note>(ancestorNotes)
        shown.add(focus)
        for (reply in direct) {
            // The reply to it shown under it: the focused author's answer first, else the earliest.
            val answers = replies.filter { it.replyToId == reply.id && it.id !in directIds }.sortedBy { it.createdAt }
            val child = answers.firstOrNull { it.pubkey == focus.pubkey } ?: answers.firstOrNull()
            entries.add(ParentEntry(reply.id, false, child != null, reply.replyToId != focus.id))
            shown.add(reply)
            if (child != null) {
                entries.add(ChildEntry(child.id, reply.id))
                shown.add(child)
            }
            if (answers.size > 1) entries.add(ThreadLinkEntry("more-" + reply.id, reply.id))
        }
        val muted = session.primaryFlow?.value as? Set<String> ?: muteStore.muted.value
        val own = contacts.pubkey
        fun publish(known: Map<String, Profile>) {
            val items = ArrayList<NoteUi>()
            val labels = HashMap<String, NoteUi>()
            for (note in shown) {
                val item = noteUi(note, known, own)
                if (note.pubkey in muted && note.id != focus.id) labels[note.id] = item else items.add(item)
            }
            uiState.update {
                it.copy(
                    loading = false, showEmptyState = false, items = items, labels = labels, entries = entries, selectedId = focus.id,
                    names = it.names + known.mapValues { p -> p.value.getLabel() }, failedNotes = failed,
                )
            }
        }
        // The rows show at once with the profiles known so far; the authors' profiles follow.
        val shownBefore = uiState.value.items.associate { it.note.pubkey to it.author }
        publish(shownBefore)
        noteFilter.register(shown)
        val authors = shown.flatMap { listOfNotNull(it.pubkey, it.repostedNote?.pubkey) }.distinct()
        val loaded = try {
            profiles.load(authors)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyMap()
        }
        publish(shownBefore + loaded)
        // The accounts the notes mention get their names too (the metadata loader's names reach the state through StateSink).
        metadata.fetchNewMetadata(shown.flatMap { it.mentions }.distinct() - loaded.keys)
        // The enricher follows the authors, so a profile the relays send later reaches the rows (ThreadJob 1).
        for (note in shown) enricher.enrich(NoteHolder(note, loaded[note.pubkey], loaded[note.pubkey]))
    }

    private fun noteUi(note: Note, loaded: Map<String, Profile>, own: String): NoteUi = NoteUi(
        note, loaded[note.pubkey] ?: Profile.Companion.fromPubkey(note.pubkey),
        note.repostedNote?.let { loaded[it.pubkey] ?: Profile.Companion.fromPubkey(it.pubkey) } ?: Profile.Companion.fromPubkey(note.pubkey),
        false, null, false, null, false, false, false, false, false, null, note.pubkey == own, false,
    )

    /** A note the thread shows changed: its row is drawn anew. */
    fun update(note: Note) {
        uiState.update { state -> state.copy(items = state.items.map { if (it.note.id == note.id) it.with(note, it.author, it.repostedAuthor) else it }) }
    }

    /** The authors' profiles the enricher finds later are laid over the rows, and their names over the mentions. */
    suspend fun followProfiles() {
        enricher.updates.collect { known ->
            if (known.isEmpty()) return@collect
            uiState.update { state ->
                state.copy(
                    items = state.items.map { it.with(it.note, known[it.note.pubkey] ?: it.author, it.repostedAuthor) },
                    names = state.names + known.mapValues { it.value.getLabel() },
                )
            }
        }
    }

    /** The account's muted authors changed: the thread is laid out again (a muted author's notes go aside). */
    suspend fun followMutes() {
        (session.primaryFlow ?: muteStore.muted).drop(1).collect { show() }
    }

    /** An event that answers the thread arrived (a reply just sent among them): the thread is read again. */
    @OptIn(FlowPreview::class)
    suspend fun followReplies() {
        service.relays.receivedEvents
            .filter { event ->
                val shown = uiState.value.items.map { it.note.id }.toSet() + uiState.value.labels.keys
                event.parsed.kind == 1 && event.parsed.id !in shown &&
                    event.parsed.tags.any { it.size >= 2 && it[0] == "e" && (it[1] == noteId || it[1] in shown) }
            }
            .debounce(1000)
            .collect { load() }
    }

    private fun NoteUi.with(note: Note, author: Profile, repostedProfile: Profile) = NoteUi(
        note, author, repostedProfile, liked, reaction, reposted, tips, pendingTip, tipped, canTip, bookmarked, bookmarkEnabled, counts, isOwn, deleting,
    )

    /** Publishes a deletion of an own note (the feed's note controller); the thread is read again. */
    fun delete(note: Note) = muteStore.controller.delete(note)

    /** Puts the note's author on the account's mute list. */
    fun mute(note: Note) = muteStore.controller.mute(note)

    fun muteThread(note: Note) = muteStore.controller.muteThread(note)

    fun unmuteThread(note: Note) = muteStore.controller.unmuteThread(note)

    /** Likes, reposts and reacts through the account's note actions; a failure is dropped (the card shows the state). */
    fun like(note: Note) = sender.actions.toggleLike(note) { _: Any? -> Unit }

    fun repost(note: Note) = sender.actions.toggleBookmark(note) { _: Any? -> Unit }

    fun react(note: Note, symbol: String) = sender.actions.reactWith(note, symbol) { _: Any? -> Unit }

    /** The visible notes' handle (ActionDispatcher kind 27): their counts are asked of the account's counter. */
    @JvmField val visibility = ThreadRows.SearchStateHolder(
        MutableStateFlow(ThreadRows.SearchResultsState(emptyList())).also { results ->
            scope.launch { uiState.collect { results.value = ThreadRows.SearchResultsState(it.items) } }
        },
        service.counter,
        ThreadRows.VisibleNotes(::update),
    )

    /** Starts the tip sync of the notes shown. */
    fun startTips() = tips.startBackgroundJobs()

    internal class ThreadLoad(val focus: Note, val chain: List<ChainItem>, val root: Note?, val replies: List<Note>)
}

/**
 * The thread's jobs NotesViewModel launches, by kind: 0 loads the thread; 1 lays the authors'
 * profiles over the rows as the enricher finds them; 2 lays the mutes out again when the account's
 * muted authors change; 3 reads the thread again when the relays send events (a reply just sent
 * among them). Kinds 4 to 7 have no body in the first commit; they end at once.
 */
internal class ThreadJob(private val model: ThreadViewModel2, @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> model.load()
            1 -> model.followProfiles()
            2 -> model.followMutes()
            3 -> model.followReplies()
            else -> Unit
        }
    }
}

/** The thread's shared task (kind 27): none in the first commit; it ends at once. */
internal class SharedTask(@Suppress("UNUSED_PARAMETER") model: ThreadViewModel2, @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}
