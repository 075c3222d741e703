/*
 * Turns a search query into one of several outcomes: browsing hashtag pages, a free-text search
 * for profiles and notes, a one-shot navigation event, or a reset to idle. Every result lands in a
 * single MutableStateFlow of UiState, which is exposed through StateHolder. Fetched notes always
 * take the same path: attachProfiles, then enrichNote, then networkMonitor.filterItems, and only
 * then are they published. searchJob and loadJob hold the work in progress, so a new query or a
 * refresh cancels the older fetch before starting another. Hashtag paging keeps an
 * oldest-timestamp cursor and a retry budget that carry over between calls.
 */
package unnamed

import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.Any
import kotlin.Any as ActionSettings
import kotlin.Any as ContactFeed
import kotlin.Any as Settings2
import unnamed.ContactFeed as ContactFeedLoader
import unnamed.FeedContentFilter as NoteMapper
import unnamed.ModerationOverrides as NostrClient
import unnamed.NetworkState as AccountSession
import unnamed.NoteStateApplier as NoteStore
import unnamed.HolderEnricher as NoteEnricher
import unnamed.NotificationText as ActionResult
import unnamed.SearchHistory as Handle2
import unnamed.SearchRelaySource as Preferences
import unnamed.SearchRoute as Route
import unnamed.FeedState as UiState
import unnamed.ContentType as SearchMode

class SearchViewModel(
    private val api: NostrHashtagSearch,
    private val profileRepository: ProfileLoader,
    noteStore: NoteStore,
    private val cache: NoteFilter,
    @JvmField val enricher: NoteEnricher,
    private val preferences: Preferences,
    @JvmField val scope: CoroutineScope,
    private val relays: Settings2,
    private val follows: RelayList,
    private val networkMonitor: NoteMapper,
    publisher: EventPublisher,
    actionSettings: ActionSettings,
    repostSource: ContactFeed?,
    backgroundScope: CoroutineScope,
    private val validator: Handle2,
    session: AccountSession,
    private val moderation: NostrClient?,
) {
    @JvmField val ioScope = CoroutineScope(Dispatchers.IO + IoScopeElement)
    @JvmField val uiState = MutableStateFlow(
        UiState("", SearchMode.IDLE, emptyList(), emptyList(), null, false, false, null, false, false, emptyList(), null)
    )
    val state = uiState.asStateFlow()

    /**
     * The search results as the owning view model (FeedViewModel2) hands them to the listeners it
     * registers in [observers]: the same state the screen reads.
     */
    @JvmField val results: StateFlow<UiState> = state

    /** Listeners the owning view model registers for the lifetime of this store. */
    @JvmField val observers: MutableList<Function1<Any?, Any?>> = CopyOnWriteArrayList()

    /**
     * Events not yet handed on; the owning view model takes them (and leaves an empty list) when it
     * is cleared, and hands them on from [ioScope].
     */
    @JvmField var pendingEvents: List<Any?> = emptyList()

    /** The hashtag and text search this store asks (the owning view model runs its jobs). */
    @JvmField val hashtagSearch: SearchSource = api

    /** The search history a query is saved to, which the owning view model restores from. */
    @JvmField val savedState: Handle2? = validator

    /** The moderation overrides applied to every shown note (none when not given). */
    @JvmField val client: NostrClient? = moderation

    /** [client] under the name the note-menu dispatcher reads it by. */
    @JvmField val nostrClient: NostrClient? = moderation

    /**
     * The note actions (reactions, reposts, bookmarks, deletion) when the action-state applier
     * this store was given is them, as the app gives it; the note menu's delete and the
     * visible-notes fetch (NetworkActionDispatcher) run through them. Null for a plain applier.
     */
    @JvmField val noteActions: NoteActions? = noteStore as? NoteActions

    /**
     * A note action's result (the message of a like, reaction or bookmark that failed), under the
     * name the note actions' callbacks call it by (NetworkActionDispatcher kinds 16 to 18): as
     * [onActionResult].
     */
    fun handleEvent(result: ActionResult) = onActionResult(result)

    /** Shows [message] as the last action's message (the note menu's mute callbacks). */
    fun showActionMessage(message: SnackbarMessage) {
        uiState.update { it.copy(actionMessage = message) }
    }

    /** The store itself as the feed the owning view model refreshes once its jobs are launched. */
    @JvmField val feed: SearchViewModel = this

    /** Clears the account's recent searches (the recent title's clear button); the list follows the store. */
    fun clearRecent() {
        scope.launch { validator.clear() }
    }

    /** Puts [query] in the search field without running it ([submit] runs it). */
    fun setQuery(query: String) {
        uiState.update { it.copy(query = query) }
    }

    /** Runs the query in the search field, as the keyboard's search action does ([refresh]). */
    fun submit() {
        refresh()
    }

    /**
     * With replay = 1, a collector that subscribes late still receives the latest navigation
     * event. DROP_OLDEST plus one extra slot means tryEmit never fails; an unconsumed older event
     * is discarded instead.
     */
    private val events = MutableSharedFlow<Any>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val eventFlow = events

    private val noteLoader = noteStore
    /**
     * Exists only when a ContactFeed is supplied; otherwise it stays null.
     */
    private val contactFeedLoader: ContactFeedLoader? =
        if (repostSource != null) ContactFeedLoader(repostSource, scope, profileRepository, backgroundScope, session) else null

    /** The follow controls (none without a contact list), under the name the note-menu dispatcher reads. */
    @JvmField val repostSource: ContactFeedLoader? = contactFeedLoader
    private var searchJob: Job? = null
    private var loadJob: Job? = null
    private var lastResults: List<NoteHolder> = emptyList()
    private var textSearchStarted: Boolean = false
    /**
     * Number of automatic follow-up page fetches allowed while filtering is active; every
     * first-page fetch resets it to 3.
     */
    private var retryBudget = 3
    /**
     * Smallest createdAt across all raw hashtag pages, taken before filtering, so paging can move
     * past notes that the filter hid.
     */
    private var oldestCreatedAt: Long? = null

    /**
     * Collects every author and repost-author pubkey into one batched loadProfiles call, then
     * pairs each note with its profiles. A missing profile yields a null author.
     */
    suspend fun attachProfiles(notes: List<Note>): List<NoteHolder> {
        val pubkeys = ArrayList<String>()
        for (note in notes) {
            pubkeys.addAll(listOfNotNull(note.pubkey, note.repost?.pubkey))
        }
        val profiles = profileRepository.loadProfiles(pubkeys).associateBy { it.pubkey }
        return notes.map { note ->
            val author: Profile? = profiles[note.pubkey]
            // A repost shows the reposted author, falling back to the note's own author.
            val repostAuthor: Profile? = note.repost?.let { profiles[it.pubkey] } ?: profiles[note.pubkey]
            NoteHolder(note, author, repostAuthor)
        }
    }

    /**
     * Order matters here: cache filtering, then enrichment, then local action state, with the
     * moderation override applied last so it sees the final holder.
     */
    fun enrichNote(note: NoteHolder): NoteHolder {
        val filtered = cache.filter(note)
        val enriched = enricher.enrich(filtered)
        return applyOverride(noteLoader.applyState(enriched))
    }

    /**
     * When olderThan is null, this is a first page: the list is cleared, local cached results are
     * shown at once, and the network page then replaces them. When olderThan is set, the fetched
     * page is appended to the current notes.
     */
    suspend fun fetchResults(query: String, olderThan: Long?) {
        if (olderThan == null) {
            uiState.update {
                it.copy(
                    mode = SearchMode.HASHTAG,
                    profiles = emptyList(),
                    notes = emptyList(),
                    hashtag = query,
                    loading = true,
                    error = null,
                    completed = false,
                )
            }
            // A failed local lookup is swallowed; only cancellation propagates, so the network
            // fetch below still runs.
            var cached: List<Note> = emptyList()
            try {
                cached = api.searchLocalHashtag(query)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
            }
            if (cached.isNotEmpty()) {
                val items = attachProfiles(cached)
                uiState.update { state ->
                    state.copy(notes = networkMonitor.filterItems(items.map { enrichNote(it) }, null, emptySet()))
                }
                cache.markSeen(cached)
            }
        }

        try {
            val page = api.fetchHashtagPage(query, olderThan)
            val items = attachProfiles(page.notes)
            if (olderThan == null) {
                retryBudget = 3
                oldestCreatedAt = null
            }
            // Example: a page with createdAt 500, 300 and 400 gives oldest = 300. If
            // oldestCreatedAt is already 250, it stays 250.
            val oldest = items.minOfOrNull { it.note.createdAt }
            if (oldest != null) {
                oldestCreatedAt = minOf(oldestCreatedAt ?: oldest, oldest)
            }
            uiState.update { state ->
                var display = items.map { enrichNote(it) }
                if (olderThan != null) {
                    // distinctBy keeps the first occurrence, so a note already on screen wins over
                    // the same id returned again in the new page.
                    display = (state.notes + display).distinctBy { it.note.id }
                }
                state.copy(
                    notes = networkMonitor.filterItems(display, null, emptySet()),
                    loading = false,
                    loadingMore = false,
                    error = page.error?.let { toUiError(it) },
                    completed = true,
                )
            }
            cache.markSeen(uiState.value.notes.map { it.note })
            // While filtering thins out the list, fetch a few more older pages on its own.
            if (networkMonitor.filterSettings.value.isActive() && page.notes.isNotEmpty() &&
                uiState.value.notes.size < 10
            ) {
                // Just above, loading and loadingMore were set to false, so requestHashtagFeed
                // passes its guard and launches the next page. Example: with the filter active and
                // only 4 notes visible after each page, three extra pages load before the chain
                // stops.
                if (retryBudget > 0) {
                    retryBudget--
                    requestHashtagFeed()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            uiState.update { it.copy(loading = false, loadingMore = false, error = toUiError(e), completed = true) }
        }
    }

    /**
     * Runs only in hashtag mode, with a hashtag set and no load already in flight. When the filter
     * is active, the cursor is the smaller of the last visible note and oldestCreatedAt. Example:
     * last visible 700 and oldest raw 450 give 450.
     */
    fun requestHashtagFeed() {
        val s = uiState.value
        val hashtag = s.hashtag
        if (hashtag == null || s.mode != SearchMode.HASHTAG || s.loading || s.loadingMore) return
        var cursor: Long? = s.notes.lastOrNull()?.note?.createdAt
        if (networkMonitor.filterSettings.value.isActive()) {
            cursor = listOfNotNull(oldestCreatedAt, cursor).minOrNull()
        }
        // An empty list with no recorded oldest timestamp gives no cursor, so nothing is loaded.
        val olderThan = cursor ?: return
        uiState.update { it.copy(loadingMore = true) }
        loadJob = scope.launch {
            fetchResults(hashtag, olderThan)
        }
    }

    /**
     * Re-applies noteLoader state to every note. The list is copied only at the first item whose
     * mapped instance differs by identity; the earlier items are copied in, then the rest are
     * appended. Example: if index 2 is the first to change, indices 0 and 1 are copied first.
     */
    fun onActionResult(result: ActionResult) {
        uiState.update { state ->
            val notes = state.notes
            // Only copy the list once an item actually changes.
            var updated: ArrayList<NoteHolder>? = null
            for (i in notes.indices) {
                val item = notes[i]
                val mapped = noteLoader.applyState(item)
                if (updated == null && mapped !== item) {
                    updated = ArrayList(notes.size)
                    for (k in 0 until i) {
                        updated.add(notes[k])
                    }
                }
                updated?.add(mapped)
            }
            state.copy(notes = updated ?: notes, actionMessage = toUiMessage(result))
        }
    }

    /**
     * Home is applied right away. Text and Tag run inside searchJob, so the next search cancels
     * them. Handle and Other routes fall to the else branch here and are dispatched only through
     * refresh.
     */
    fun search(query: String) {
        uiState.update { it.copy(query = query) }
        searchJob?.cancel()
        val route = Route.parse(query)
        when (route) {
            Route.Home -> applyRoute(route, showFeedback = true)

            is Route.Text, is Route.Tag -> {
                searchJob = scope.launch {
                    applyRoute(route, showFeedback = true)
                }
            }

            else -> Unit
        }
    }

    /**
     * Cancels the running loadJob first, so a late page from an older query cannot overwrite newer
     * results. With showFeedback, a tag query (saved as "#" plus its value) and a text query that
     * is not a valid Handle2 are saved through validator.save in their own coroutine.
     */
    private fun applyRoute(route: Route, showFeedback: Boolean) {
        loadJob?.cancel()
        if (showFeedback) {
            val q = when (route) {
                is Route.Text -> route.value.takeUnless { Handle2.isValid(it) }
                is Route.Tag -> "#${route.value}"
                else -> null
            }
            if (q != null) scope.launch { validator.save(q) }
        }
        when (route) {
            Route.Home -> {
                uiState.update {
                    it.copy(
                        mode = SearchMode.IDLE,
                        profiles = emptyList(),
                        notes = emptyList(),
                        hashtag = null,
                        loading = false,
                        error = null,
                        completed = false,
                    )
                }
            }

            is Route.Handle -> {
                // Clearing the query afterwards means a later refresh re-parses an empty query
                // rather than emitting this event again.
                events.tryEmit(OpenHandleEvent(route.value))
                uiState.update { it.copy(query = "") }
            }

            is Route.Other -> {
                events.tryEmit(OpenOtherEvent(route.value))
                uiState.update { it.copy(query = "") }
            }

            is Route.Tag -> {
                loadJob = scope.launch { fetchResults(route.value, olderThan = null) }
            }

            is Route.Text -> {
                loadJob = scope.launch { searchText(route.value) }
            }
        }
    }

    /**
     * Re-parses the current query text and re-runs its route, including Handle and Other.
     */
    fun refresh() {
        searchJob?.cancel()
        val query = uiState.value.query
        applyRoute(Route.parse(query), showFeedback = true)
    }

    /**
     * Profiles are fetched first, and a failure there becomes an empty list. The state then
     * switches to TEXT with loading set, before the slower note search runs. searchScopeEmpty is
     * set when preferences give no scope keys.
     */
    suspend fun searchText(query: String) {
        val scopeKeys = loadSearchScope(preferences)
        val profiles = try {
            api.searchProfiles(query, 20)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            emptyList()
        }
        uiState.update {
            it.copy(
                mode = SearchMode.TEXT,
                profiles = profiles,
                notes = emptyList(),
                hashtag = null,
                loading = true,
                error = null,
                searchScopeEmpty = scopeKeys.isEmpty(),
                completed = false,
            )
        }
        // Only the first text search reads SearchTracker.marker; the flag stops later searches
        // from reading it again.
        if (!textSearchStarted) {
            textSearchStarted = true
            SearchTracker.marker
        }
        try {
            coroutineScope {
                val notes = api.searchNotes(query, scopeKeys)
                val items = attachProfiles(notes).map { enrichNote(it) }
                uiState.update {
                    it.copy(notes = networkMonitor.filterItems(items, null, emptySet()), loading = false, completed = true)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            uiState.update { it.copy(loading = false, error = toUiError(e), completed = true) }
        }
    }

    /**
     * Keeps the account's recent searches in the state as they change (FeedViewModel2 restores
     * them from the saved search when it starts: StoreTask kind 9).
     */
    suspend fun restoreRecent(history: Handle2) {
        history.recent.recentSearches.collect { list ->
            @Suppress("UNCHECKED_CAST")
            uiState.update { it.copy(recent = (list as? List<String>).orEmpty()) }
        }
    }

    /**
     * Applies the moderation overrides to the shown notes again each time they change
     * (FeedViewModel2's StoreTask kind 10).
     */
    suspend fun followOverrides(overrides: NostrClient) {
        overrides.overrides.collect { uiState.update { state -> state.copy(notes = state.notes.map { applyOverride(it) }) } }
    }

    /**
     * Looks up the override by the id of targetNote(note). It copies the holder only when the
     * override differs from the current one; otherwise the same instance is returned.
     */
    private fun applyOverride(note: NoteHolder): NoteHolder {
        val override = moderation?.overrides?.value?.get(targetNote(note).id)
        return if (override != null && override != note.noteOverride) note.copy(noteOverride = override) else note
    }

    private companion object
}
