/*
 * Holds one profile's feed in a MutableStateFlow and fills it from the note repository.
 * loadProfileData fetches articles, then loadInitialNotes shows the cached posts tab, fetches the
 * latest page under a throttler and reloads every tab already shown. autoRefresh connects the
 * profile's extra relays and, every 30 seconds while profileState is true, asks for a batch of
 * note ids, reloading tabs only when an unseen id appears. Every note placed into state goes
 * through enrichNote. requestedKeys and hasSentContacts are plain mutable fields shared by these
 * coroutines.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melneno.app.R
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job as FeedJob
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.Any
import unnamed.FollowAction as SendAction
import unnamed.NetworkState as Preferences
import kotlin.Any as ContactList
import kotlin.Any as ContactScope
import kotlin.Any as DraftSender
import kotlin.Any as ErrorReporter
import kotlin.Any as NostrClient3
import kotlin.Any as ProfileCache
import kotlin.Any as Settings2
import unnamed.ProfileRelays as CacheStore
import unnamed.ProfileRelays as NoteSource
import unnamed.SnackbarMessages as StateFactory
import unnamed.WotStateSource as EventSyncManager
import unnamed.WotStateSource as NostrClient

class ProfileFeedViewModel(
    val profilePubkey: String,
    val loggedInPubkey: String,
    val repository: NoteRepository,
    val profileLoader: ProfileLoader,
    eventPublisher: NostrClient3,
    @JvmField
    val noteFilter: NoteFilter,
    @JvmField
    val noteEnricher: NoteEnricher,
    @JvmField
    val nostrClient: NostrClient,
    val noteSource: NoteSource,
    val fetchFunction: FetchFunction,
    val settings: Settings2,
    val draftSender: DraftSender?,
    val relayList: RelayList,
    sendAction: SendAction,
    fallback: ErrorReporter,
    val contactList: ContactList?,
    scope: ContactScope,
    val profileCache: ProfileCache,
    val relayStatus: RelayStatus,
    // The viewer's action state over each holder (NoteActions.withNoteState)
    @JvmField
    val noteActions: NoteStateApplier,
    val preferences: Preferences
) : ViewModel() {
    var initialLoadStarted = false
    var hasSentContacts = false
    var pendingFlow: FeedJob? = null
    var activeFlow: FeedJob? = null

    // Arguments follow the state's constructor order
    @JvmField
    val uiState = MutableStateFlow(
        ProfileUiState(
            Profile.Companion.fromPubkey(profilePubkey),
            emptyList(),
            true,
            profilePubkey == loggedInPubkey,
            null,
            emptyList(),
            FollowState.Unknown,
            false,
            false,
            false,
            false,
            null,
            FeedFilterType.POSTS,
            null,
            null,
            false,
            emptySet(),
            false,
            false,
            null
        )
    )
    val stateHolder = uiState.asStateFlow()
    /** The shown profile's pubkey, as the screen's follow and mute actions read it. */
    @JvmField
    val profileId: String = profilePubkey
    /**
     * Exists only when a contact list was supplied.
     */
    @JvmField
    val contactFeed: ContactFeed? = contactList?.let { ContactFeed(it, viewModelScope, profileLoader, scope, preferences) }
    /**
     * Gates the autoRefresh loop, which suspends on first { it } until this is true again.
     */
    val profileState = MutableStateFlow(true)
    /**
     * Request labels from trackRequest; a repeated label is stored once.
     */
    val loggedMessages: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())
    val updateMutex = Mutex()
    /**
     * Every note id returned by prefetchMissing, so an id counts as new only the first time it is
     * seen.
     */
    val requestedKeys = HashSet<String>()
    val handledKeys = HashSet<String>()

    /**
     * Each step receives the previous step's output: filter flags first, then enrichment, then
     * note action state, then web-of-trust state.
     */
    fun enrichNote(pk: NoteHolder): NoteHolder {
        val flagged = noteFilter.withUpdatedFlags(pk)
        val enriched = noteEnricher.enrich(flagged)
        return applyWotState(noteActions.withNoteState(enriched))
    }

    fun applyWotState(pk: NoteHolder): NoteHolder {
        // The state is keyed by the id of the holder's wot target and is null when the map has no
        // entry.
        val state = (nostrClient as EventSyncManager).stateAccess.wotStates.value[NoteHolderExt.wotTarget(pk).id]
        // Returning the same instance when nothing changed avoids a copy.
        if (state == pk.wotState) return pk
        return pk.copy(wotState = state)
    }

    /**
     * Three checks run in order, and the first success sets hasArticles and stops: the contact
     * check on the IO dispatcher, then runExclusive under the lock, then a one-note fetch followed
     * by a repeat of the contact check.
     */
    suspend fun loadProfile() {
        try {
            if (withContext(Dispatchers.IO) { contact(repository as NoteFeed, profilePubkey) }) {
                uiState.update { it.copy(hasArticles = true) }
                return
            }
            if (updateMutex.withLock { (repository as NoteFeed).runExclusive(profilePubkey) }) {
                uiState.update { it.copy(hasArticles = true) }
                return
            }
            if (hasMoreNotes(limit = 1)) {
                if (withContext(Dispatchers.IO) { contact(repository as NoteFeed, profilePubkey) }) {
                    uiState.update { it.copy(hasArticles = true) }
                }
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation from being swallowed by the general catch below; the
            // other methods follow the same pattern.
            throw e
        } catch (e: Exception) {
            // Failures leave the state unchanged
        }
    }

    /**
     * Returns false without fetching when fetchFunction declines or no relays are known, and on
     * any non-cancellation failure.
     */
    suspend fun hasMoreNotes(limit: Int): Boolean {
        try {
            val notes = if (fetchFunction.invoke()) (noteSource as CacheStore).relaysFor(profilePubkey) else emptyList()
            if (notes.isEmpty()) return false
            return (noteSource as CacheStore).fetchNotes(limit = limit, profilePubkey, notes)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Repost authors are loaded in one batch. For example, if one of three notes reposts a note by
     * X and X's profile loads, that note's authorProfile is X, while the other two fall back to
     * the profile itself. A missing author profile also falls back.
     */
    suspend fun buildNoteItems(notes: List<Note>, profile: Profile): List<NoteHolder> {
        val authorPubkeys = notes.mapNotNull { it.repostedNote?.pubkey }
        val authorProfiles = profileLoader.loadProfiles(authorPubkeys).associateBy { it.pubkey }
        val result = ArrayList<NoteHolder>(notes.size)
        for (note in notes) {
            val authorProfile = note.repostedNote?.let { authorProfiles[it.pubkey]?.let { p -> return@let p } } ?: profile
            result.add(NoteHolder(note = note, profile = profile, authorProfile = authorProfile))
        }
        return result
    }

    suspend fun loadProfileData() {
        try {
            val articles = (repository as NoteFeed).fetchArticles(profilePubkey, forceRefresh = false)
            updateNotes(articles)
            // coroutineScope waits for the launched child, so this returns only after
            // loadInitialNotes ends; that method catches its own failures.
            coroutineScope {
                launch { loadInitialNotes() }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Keeps any loaded articles and turns null into an empty list.
            uiState.update {
                it.copy(
                    message = StateFactory.of(StringResource(R.string.profile_error_load, emptyArray<Any>().toList())),
                    articles = it.articles ?: emptyList()
                )
            }
        }
    }

    suspend fun loadInitialNotes() {
        try {
            // Cached posts are shown before the network fetch starts.
            loadTab(FeedFilterType.POSTS)
            trackRequest("profile first notes")
            uiState.update { it.copy(refreshing = true) }
            try {
                (repository as NoteFeed).throttler.execute(profilePubkey, false) {
                    (repository as NoteFeed).fetchLatest(profilePubkey, 50)
                }
            } finally {
                // Runs even on failure or cancellation, so refreshing is never left set.
                uiState.update { it.copy(refreshing = false) }
            }
            // Rereads the tabs so that notes stored by fetchLatest appear.
            loadAllTabs()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            uiState.update {
                it.copy(
                    loading = false,
                    message = StateFactory.of(StringResource(R.string.profile_error_load, emptyArray<Any>().toList()))
                )
            }
        }
    }

    suspend fun loadTab(tab: FeedFilterType) {
        val items = (repository as NoteFeed).loadFeedByType(profilePubkey, tab, 50)
        val itemsWithProfiles = buildNoteItems(items, uiState.value.profile)
        uiState.update { state ->
            val enriched = itemsWithProfiles.map { enrichNote(it) }
            val oldestCreatedAt = enriched.minOfOrNull { it.note.createdAt }
            val newIds = enriched.mapTo(HashSet()) { it.note.id }
            val existing = state.getItemsForTab(tab) ?: emptyList()
            // Keep older items that the fresh page does not cover
            val filtered = existing.filter { it.note.id !in newIds && (oldestCreatedAt == null || it.note.createdAt < oldestCreatedAt) }
            state.withTabItems(tab, relayList.sortNotes(enriched + filtered))
        }
        saveNotes()
    }

    /**
     * Tab failures are ignored so that one tab cannot stop the rest.
     */
    suspend fun loadAllTabs() {
        FeedFilterType.entries.forEach { pk ->
            if (pk != FeedFilterType.ARTICLES) {
                // POSTS always reloads; other tabs reload only if they were loaded before.
                if (pk == FeedFilterType.POSTS || uiState.value.getItemsForTab(pk) != null) {
                    val error = runCatching { loadTab(pk) }.exceptionOrNull()
                    if (error is CancellationException) throw error
                }
            }
        }
        // Articles are refetched only if they were loaded before.
        if (uiState.value.articles != null) {
            val error = runCatching {
                val articles = (repository as NoteFeed).fetchArticles(profilePubkey, forceRefresh = false)
                updateNotes(articles)
            }.exceptionOrNull()
            if (error is CancellationException) throw error
        }
    }

    fun updateNotes(list: List<Note>) {
        // The list is replaced wholesale, while hasArticles never goes back to false here.
        uiState.update { it.copy(hasArticles = it.hasArticles || list.isNotEmpty(), articles = list) }
        if (!hasSentContacts) {
            hasSentContacts = true
        }
    }

    /**
     * Registers the notes of every list with the filter.
     */
    fun saveNotes() {
        val allItems = uiState.value.mergeNotes()
        val notes = allItems.map { it.note }
        noteFilter.register(notes)
    }

    suspend fun autoRefresh() {
        var init: List<String> = emptyList()
        try {
            if (fetchFunction.invoke()) {
                init = (noteSource as CacheStore).relaysFor(profilePubkey)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Without relays there is nothing to refresh
        }
        // With no relays, nothing is connected, so the finally block is not needed.
        if (init.isEmpty()) return
        try {
            (noteSource as CacheStore).relayPool.connect(init)
            uiState.update { it.copy(extraRelays = init) }
            prefetchMissing(init)
            // The first prefetch runs at once; later ones follow each 30-second delay, and only
            // while profileState is true.
            delay(30_000L)
            while (true) {
                profileState.first { it }
                prefetchMissing(init)
                delay(30_000L)
            }
        } finally {
            // NonCancellable lets the disconnect suspend and finish even though the surrounding
            // coroutine is being cancelled.
            withContext(NonCancellable) {
                (noteSource as CacheStore).relayPool.disconnect(init)
            }
        }
    }

    /**
     * If the batch is {a, b, c}, a is already in state and b was requested before, then c alone
     * makes hasNew true and reloads the tabs; ids are recorded before the early return, so a
     * repeated batch triggers nothing.
     */
    suspend fun prefetchMissing(items: List<String>) {
        val batchIds = (noteSource as CacheStore).fetchNoteIds(
            PROFILE_ID_BATCH,
            profilePubkey,
            items
        )
        val currentIds = uiState.value.mergeNotes().mapTo(HashSet()) { it.note.id }
        val hasNew = batchIds.any { it !in requestedKeys && it !in currentIds }
        requestedKeys.addAll(batchIds)
        if (!hasNew) return
        loadAllTabs()
    }

    fun setError(error: FailureResult) {
        uiState.update {
            // Every list item is enriched again before the message is set.
            it.mapLists { items -> items.map { item -> enrichNote(item) } }.copy(message = StateFactory.of(error))
        }
    }

    /**
     * A note action's result (the message of a like, reaction or bookmark that failed; the note
     * actions' callbacks, NetworkActionDispatcher kinds 5 to 7): every item takes the note actions'
     * state again, so a mark that was rolled back shows, and the message is shown.
     */
    fun onEvent(result: NotificationText) {
        uiState.update {
            it.mapLists { items -> items.map { item -> enrichNote(item) } }.copy(message = StateFactory.of(result))
        }
    }

    fun trackRequest(type: String) {
        loggedMessages.add(type)
    }

    fun dismissUnfollowConfirm() {
        uiState.update { it.copy(confirmUnfollow = false) }
    }

    fun sendNote(send: SendAction) {
        // Does nothing without a draft sender, on the user's own profile, or while a follow action
        // is running.
        val original = draftSender ?: return
        if (uiState.value.isSelf || uiState.value.followBusy) return
        if (preferences.torReady.value) {
            // followBusy is set before launching, so a second call returns early.
            uiState.update { it.copy(followBusy = true) }
            viewModelScope.launch {
                send.execute(original, this@ProfileFeedViewModel)
            }
            return
        }
        // When Tor is not ready, only a message is shown.
        uiState.update {
            it.copy(message = StateFactory.of(StringResource(R.string.send_blocked_tor, emptyArray<Any>().toList())))
        }
    }

    companion object {
        /**
         * Batch size passed to fetchNoteIds.
         */
        private const val PROFILE_ID_BATCH = 50
    }
}
