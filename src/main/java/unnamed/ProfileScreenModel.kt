/*
 * The parts of the profile screen's view model (unnamed.profile.ProfileViewModel) that the first
 * commit's profile screen (ProfileComposablesKt) reads under names the tree holds nowhere:
 * - ProfileNotesFeed: the profile's notes tabs, follow state and messages over the first commit's
 *   ProfileFeedViewModel ([loader]; its uiState is the screen's ProfileUiState), the profile's
 *   follow lists ([relations], a ProfileLoader), follow and unfollow after the confirmation through
 *   the account's contact list (ProfileFollowToggle), and the snackbar's undo of a mute.
 * - ListsController/ListsState: the people lists (kind 30000) the profile made, for its lists tab;
 *   the account's own move there (MoveTarget), their order kept as its feed tabs' order.
 * - SheetController/SheetUiState: the add-to-list sheet (ProfileScreenLambda kind 0): the account's
 *   own lists, one tap adding the profile to one.
 * - TipService: the tippers of a note (TipSyncRepository's receipts, kind 9739), for the tippers
 *   sheet; TipWatcher: the tips the profile's notes received, for the notes' tips chips.
 * - UserMessage: a snackbar message as the screen reads it (UiMessage is one); MessageHost the
 *   screen's snackbar.
 */
package unnamed

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.viewModelScope
import com.melneno.nostr.model.ListAddress
import com.melneno.nostr.model.Note
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

interface UserMessage

/** The screen's snackbar. */
class MessageHost @JvmOverloads constructor(@JvmField val state: SnackbarHostState = SnackbarHostState())

/** The profile's follow lists (its following and followers) as the screen reads them: [state] is the loader's. */
class FollowRelations(@JvmField val loader: ProfileLoader) {
    @JvmField val state = loader.state
}

class ProfileNotesFeed(private val account: Account, @JvmField val pubkey: String, private val scope: CoroutineScope) : AutoCloseable {
    @JvmField val relations = FollowRelations(
        ProfileLoader(pubkey, account.profileRepository, Clock { System.currentTimeMillis() / 1000 }, scope, account.connectivity, account.relayPool),
    )

    @JvmField val loader = ProfileFeedViewModel(
        pubkey, account.pubkey,
        NostrRepository(account.relayManager, Supplier { account.mutes.muted.value }, account.syncMarks), relations.loader, Any(),
        PassThroughNotes, PassThroughNotes, NoWotStates, NoOutbox, { false }, Any(), account.connectivity, account.relayList,
        ProfileFollowToggle(account.connectivity), Any(), null, Any(), Any(), RelayStatus.Unresolved, NoteStateApplier { it },
        account.relayPool,
    )

    /** The profile screen's state (ProfileFeedViewModel's). */
    @JvmField val uiState: StateFlow<ProfileUiState> = loader.uiState

    /** The notes' card actions: delete an own note, mute the author (the feed's NoteController over this profile). */
    @JvmField val notes = NoteController(
        AuthorsScope(listOf(pubkey)), account.pubkey, scope,
        { NostrRepository(account.relayManager, Supplier { account.mutes.muted.value }, account.syncMarks) },
        { account.eventPublisher }, { account.connectivity }, account.mutes.muted, { account.mutes.list(account.session) },
    )

    /** Loads the profile, whether the account follows it, and its notes. */
    fun start() {
        reloadProfile()
        scope.launch {
            // Once loaded, no contact list (null) follows nobody.
            runCatching { account.connectivity.load() }
            account.connectivity.contactListFlow().collect { follows ->
                if (pubkey == account.pubkey) return@collect
                loader.uiState.update {
                    it.copy(follow = if (follows?.contains(pubkey) == true) FollowState.Following else FollowState.NotFollowing, canMute = true)
                }
            }
        }
        scope.launch {
            account.mutes.muted.collect { muted -> loader.uiState.update { it.copy(isMuted = pubkey in muted) } }
        }
        scope.launch { loader.loadProfileData() }
    }

    /** Reads the profile's metadata (again after the account edited its own). */
    fun reloadProfile() {
        scope.launch {
            val profile = runCatching { relations.loader.loadProfiles(listOf(pubkey)).firstOrNull() }.getOrNull()
            if (profile != null) loader.uiState.update { it.copy(profile = profile) }
        }
    }

    /** Loads the newest notes again (the pull to refresh). */
    fun refresh() {
        scope.launch { loader.loadInitialNotes() }
    }

    /** Shows [tab], loading it the first time. */
    fun selectTab(tab: FeedFilterType) {
        loader.uiState.update { it.copy(tab = tab) }
        if (loader.uiState.value.getItemsForTab(tab) == null) {
            scope.launch { if (tab == FeedFilterType.ARTICLES) loader.updateNotes(loader.repositoryArticles()) else loader.loadTab(tab) }
        }
    }

    fun follow() = loader.sendNote(ProfileFollowToggle(account.connectivity))

    /** Asks for the confirmation before unfollowing. */
    fun requestUnfollow() = loader.uiState.update { it.copy(confirmUnfollow = true) }

    /** Unfollows once the confirmation was given. */
    fun unfollow() = loader.sendNote(ProfileFollowToggle(account.connectivity))

    fun dismissUnfollow() = loader.dismissUnfollowConfirm()

    /** The snackbar's undo of a mute: takes [pubkey] off the account's mute list. */
    fun unmute(pubkey: String) {
        scope.launch { submitMute(pubkey, false) }
    }

    fun clearMessage() = loader.uiState.update { it.copy(message = null) }

    /** Writes [pubkey] onto or off the account's mute list (its private part); REJECTED without one. */
    suspend fun submitMute(pubkey: String, muted: Boolean): SubmitResult =
        account.mutes.list(account.session)?.cache?.submit(pubkey, muted) ?: SubmitResult.REJECTED

    override fun close() {
        loader.viewModelScope.cancel()
    }

    private suspend fun ProfileFeedViewModel.repositoryArticles(): List<Note> = (repository as NoteFeed).fetchArticles(pubkey, false)

    /** The notes as they come: no filter flags, enrichment or counts laid over them. */
    private object PassThroughNotes : NoteFilter, NoteEnricher {
        override fun register(notes: List<Note>) {}
        override fun withUpdatedFlags(holder: NoteHolder) = holder
        override fun applyCounts(holder: NoteHolder) = holder
        override fun onNewNotesReceived(notes: List<Note>) {}
        override fun enrich(holder: NoteHolder) = holder
        override fun setupOverflowListener(holder: NoteHolder) = holder
        override fun queueLike(note: Note, onDone: () -> Unit) = onDone()
    }

    private object NoWotStates : WotStateSource {
        override val stateAccess = WotStates(MutableStateFlow(emptyMap()))
    }

    /** The profile's own relays aren't asked (the fetch function says no), so nothing here is called. */
    private object NoOutbox : ProfileRelays {
        override val relayPool: RelayConnections get() = error("no outbox relays")
        override suspend fun relaysFor(pubkey: String): List<String> = emptyList()
        override suspend fun fetchNotes(limit: Int, pubkey: String, relays: List<String>) = false
        override suspend fun fetchNoteIds(limit: Int, pubkey: String, relays: List<String>) = emptyList<String>()
    }
}

/** The profile's lists tab: the people lists it made, null while loading. */
class ListsState(@JvmField val lists: List<FeedRequest>?, @JvmField val message: UserMessage?)

class ListsController(
    private val account: Account, private val pubkey: String, private val scope: CoroutineScope, private val tabs: AccountTabs,
) : MoveTarget {
    private val _state = MutableStateFlow(ListsState(null, null))
    @JvmField val state: StateFlow<ListsState> = _state.asStateFlow()

    /**
     * Reads the profile's lists from the account's relays; the account's own in its feed tabs'
     * saved order, the lists that have no place there after them.
     */
    fun load() {
        scope.launch {
            val lists = runCatching {
                if (pubkey == account.pubkey) account.eventRepository.refreshLists()
                account.eventRepository.fetchAuthorList(pubkey)
            }.getOrDefault(emptyList())
            val order = if (pubkey == account.pubkey) tabs.order() else emptyList()
            val placed = lists.sortedBy { list -> order.indexOf(list.address.toString()).let { if (it < 0) Int.MAX_VALUE else it } }
            _state.value = ListsState(placed, _state.value.message)
        }
    }

    /**
     * Moves the own list at [from] to [to] (the lists tab's drag or its move up and move down) and
     * keeps the lists' new order as the feed tabs' order (FeedTabsSync: stored and published), the
     * ids placed there that aren't the account's own lists after them.
     */
    override fun move(from: Int, to: Int) {
        val lists = _state.value.lists ?: return
        val moved = lists.toMutableList().apply { add(to, removeAt(from)) }
        _state.update { ListsState(moved, it.message) }
        val ids = moved.map { it.address.toString() }
        scope.launch { tabs.writeTabs { snapshot -> snapshot.tabs to ids + snapshot.order.filter { it !in ids } } }
    }

    fun clearMessage() = _state.update { ListsState(it.lists, null) }
}

/** The add-to-list sheet's state: its message. */
class SheetUiState(@JvmField val message: UserMessage?)

class SheetController(private val account: Account, @JvmField val pubkey: String, private val scope: CoroutineScope, tabs: TabsSyncer) {
    private val _state = MutableStateFlow(SheetUiState(null))
    @JvmField val state: StateFlow<SheetUiState> = _state.asStateFlow()

    /** The account's own lists, null until loaded (ProfileScreenLambda kind 0 reads them). */
    @JvmField val lists = MutableStateFlow(ProfileListsState(null, emptySet<String>(), null))

    /** The sheet's rows add the profile to the list they show. */
    @JvmField val viewModel = ListsViewModel(pubkey, scope, { address, member -> add(address, member) }, PinnedListStore(scope, tabs))

    fun load() {
        scope.launch {
            val own = runCatching {
                account.eventRepository.refreshLists()
                account.eventRepository.fetchAuthorList(account.pubkey)
            }.getOrDefault(emptyList())
            lists.value = ProfileListsState(own.filter { !it.readOnly }.map { RemoteUserList(it.address, it.name.ifBlank { null }) }, emptySet<String>(), null)
        }
    }

    private suspend fun add(address: ListAddress, member: String) {
        val result = runCatching { account.eventRepository.setMembership(address, member, true) }.getOrDefault(ListWriteResult.Failed)
        if (result != ListWriteResult.Success) {
            _state.value = SheetUiState(SnackbarMessage(StringResource(com.melneno.app.R.string.list_save_failed, emptyList<Any>())))
        }
    }

    fun clearMessage() = _state.update { SheetUiState(null) }
}

/**
 * The tippers of a note: who tipped it and how much (TipSyncRepository's receipts, kind 9739); the
 * tippers' profiles are read from the relays first, so that their names show.
 */
open class TipService(private val repository: TipSyncRepository, private val relays: RelayManager) {
    suspend fun tippers(note: Note): List<ZapRow> {
        val target = note.repostedNote ?: note
        val senders = runCatching { repository.relayClient.fetchZaps(target.id, target.pubkey).mapNotNull { it.zap.senderPubkey } }.getOrDefault(emptyList())
        if (senders.isNotEmpty()) runCatching {
            val filter = rust.nostr.sdk.Filter().kind(rust.nostr.sdk.Kind(0u)).authors(senders.distinct().map { rust.nostr.sdk.PublicKey.parse(it) })
            relays.sync(filter, relays.currentRelayUrls(), java.time.Duration.ofSeconds(8))
        }
        return repository.buildNoteAuthors(note)
    }
}

/**
 * The tips the profile's notes received ([received], by note id): the receipts (kind 9739) for the
 * notes the screen shows, read from the relays into the engine's store and summed per note by
 * TipSyncRepository's client; the repository's live summaries (a receipt arriving later) are laid
 * over them.
 */
class TipWatcher(private val repository: TipSyncRepository, private val account: Account, private val scope: CoroutineScope) {
    private val _received = MutableStateFlow<Map<String, ZapSummary>>(emptyMap())
    @JvmField val received: StateFlow<Map<String, ZapSummary>> = _received.asStateFlow()

    init {
        repository.startBackgroundJobs()
        scope.launch { repository.tipsByNote.collect { live -> _received.update { it + live } } }
    }

    /** Reads the tips of [notes] (reposts count for the note they repost). */
    fun watch(notes: List<Note>) {
        if (notes.isEmpty()) return
        repository.refreshNotes(notes)
        val shown = notes.associate { (it.repostedNote ?: it).id to (it.repostedNote ?: it).pubkey }
        scope.launch {
            val totals = runCatching {
                val filter = shown.values.distinct().fold(rust.nostr.sdk.Filter().kind(rust.nostr.sdk.Kind(9739u))) { filter, key ->
                    filter.pubkey(rust.nostr.sdk.PublicKey.parse(key))
                }
                account.relayManager.sync(filter, account.relayManager.currentRelayUrls(), java.time.Duration.ofSeconds(8))
                repository.relayClient.fetchZapTotals(shown)
            }.getOrDefault(emptyMap())
            _received.update { it + totals }
        }
    }
}
