/*
 * Keeps notification data in sync. Each sync reads the notes, fetches the events they point to,
 * checks which targets the user wrote, and fetches missing author profiles, merging all of it into
 * dataState while state carries the loading and error flags for the UI. A single mutex runs syncs
 * one at a time, and start() sets them off from a conflated trigger channel fed by settings,
 * session keys, readiness and account changes. refresh() waits for the first sync, asks for notes
 * since a time derived from the newest known note, then syncs again. Merges fill only entries that
 * are absent or placeholders, so data already loaded is kept.
 */
package unnamed

import unnamed.Throttler as KeyedThrottler
import com.melneno.app.R
import com.melneno.nostr.model.Profile
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import unnamed.MentionProfileLoader as ProfileLoader
import unnamed.NotificationReader as NotificationFetcher
import unnamed.ProfileClient as ProfileStore
import unnamed.StringResource as UiText

class NotificationSync(
    val accountStore: NotificationFetcher,
    private val relayClient: ProfileStore,
    private val sessionKeys: Flow<*>,
    private val scope: CoroutineScope,
    private val settings: Flow<*>,
    private val userPubkey: String?,
    private val eventSource: ReadyState,
) {
    /**
     * Current time in whole seconds; nextWakeTime compares it directly with note createdAt values.
     */
    private val clock: () -> Long = { System.currentTimeMillis() / 1000 }
    val profileLoader = ProfileLoader(relayClient, scope, EmptyCoroutineContext)
    val state = MutableStateFlow(
        NotificationState(emptyList(), emptyList(), true, false, false, false, 0L, null)
    )
    val uiState: StateFlow<NotificationState> = state.asStateFlow()
    /**
     * Exposes the count of state.items and emits only when that count changes; Eagerly starts
     * collecting in scope at once, with 0 before the first value.
     */
    val profiles: StateFlow<Int> = state.map { it.items.size }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.Eagerly, 0)
    val dataState = MutableStateFlow(
        NotificationData(null, emptyMap(), emptySet(), emptyMap(), emptySet(), false)
    )
    private val started = AtomicBoolean(false)
    private val stopped = AtomicBoolean(false)
    /**
     * Conflated, so triggers sent while a sync is running collapse into at most one further sync.
     */
    val trigger = Channel<Unit>(Channel.CONFLATED)
    /**
     * Serialises syncNotifications, so the trigger loop, the direct launch, the scheduler and
     * refresh never merge into dataState at the same time.
     */
    private val loadMutex = Mutex()
    // completed once the first sync has finished, successfully or not
    private val job = CompletableDeferred<Unit>()
    /**
     * Accumulates every pubkey that a sync passes to fetchProfiles.
     */
    val pendingKeys = ConcurrentHashMap.newKeySet<String>()
    private val scheduler = KeyedThrottler(scope, 120L, clock)

    // true when the event is known to be the user's own, or when no user is signed in
    fun isOwnEvent(data: NotificationData, eventId: String?): Boolean {
        val pubkey = userPubkey
        // With a user signed in, an id found in ownEventIds counts as own; otherwise the loaded
        // event's pubkey must match, so a null id, a missing entry or an event that is not Loaded
        // yields false.
        if (pubkey != null && (eventId == null || !data.ownEventIds.contains(eventId))) {
            val loaded = eventId?.let { data.events[it] } as? EventState.Loaded
            if (loaded?.event?.pubkey != pubkey) {
                return false
            }
        }
        return true
    }

    /**
     * Runs one full sync. A failure to fetch notes, events or ownership ends it with the error set
     * and nothing merged, while a profile failure only leaves profiles unfetched.
     */
    suspend fun syncNotifications() {
        loadMutex.withLock {
            val notes = try {
                accountStore.fetchNotes()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                state.update {
                    it.copy(
                        isLoading = false,
                        error = UiText(R.string.notifications_error_load, emptyList<Any>()),
                    )
                }
                job.complete(Unit)
                return
            }
            val current = dataState.value
            val referencedIds = HashSet<String>()
            for (note in notes) {
                note.targetId?.let { referencedIds.add(it) }
            }
            val idsToFetch = HashSet<String>()
            for (id in referencedIds) {
                val existing = current.events[id]
                // Ids marked NotFound are retried on every sync; ids that already have a loaded
                // state are not fetched again.
                if (existing == null || existing == EventState.NotFound) {
                    idsToFetch.add(id)
                }
            }
            val fetchedEvents: Map<String, EventState> = if (idsToFetch.isEmpty()) {
                emptyMap()
            } else {
                try {
                    withContext(Dispatchers.IO) { accountStore.fetchEvents(idsToFetch) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    markLoadFailed()
                    return
                }
            }

            val targetIds = HashSet<String>()
            // Only targets of referencing kinds need an ownership check, and ids already known to
            // be the user's are skipped.
            for (note in notes.filter { it.kind in NotificationKinds.REFERENCING }) {
                note.targetId?.let { targetIds.add(it) }
            }
            val uncheckedIds = targetIds - current.ownEventIds
            val ownIds: Set<String> = if (uncheckedIds.isEmpty()) {
                emptySet()
            } else {
                try {
                    withContext(Dispatchers.IO) { accountStore.findOwnEvents(uncheckedIds) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    markLoadFailed()
                    return
                }
            }

            val candidateIds = notes.mapNotNull { it.pubkey }.distinct()
            val newIds = candidateIds.filter { id ->
                val existingProfile = current.profiles[id]
                // A profile equal to the fromPubkey placeholder counts as not yet loaded, so it is
                // fetched again.
                existingProfile == null || existingProfile == Profile.Companion.fromPubkey(id)
            }
            pendingKeys.addAll(newIds)
            val fetchedProfiles: Map<String, Profile> = if (newIds.isEmpty()) {
                emptyMap()
            } else {
                try {
                    relayClient.fetchProfiles(newIds, 3600L)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    emptyMap()
                }
            }

            val loadedEvents = LinkedHashMap<String, EventState>()
            // NotFound results are dropped so they never overwrite an entry; such ids end up in
            // missingEventIds below when dataState holds nothing for them.
            for ((id, event) in fetchedEvents) {
                if (event != EventState.NotFound) {
                    loadedEvents[id] = event
                }
            }
            // The merge runs inside update against the latest data, because dataState may have
            // changed while the fetches ran, and it rechecks each entry so that only absent or
            // NotFound events and absent or placeholder profiles are replaced.
            dataState.update { data ->
                val newEvents = LinkedHashMap<String, EventState>()
                for ((id, event) in loadedEvents) {
                    val existing = data.events[id]
                    if (existing == null || existing == EventState.NotFound) {
                        newEvents[id] = event
                    }
                }
                val newProfiles = LinkedHashMap<String, Profile>()
                for ((pubkey, profile) in fetchedProfiles) {
                    val existing = data.profiles[pubkey]
                    if (existing == null || existing == Profile.Companion.fromPubkey(pubkey)) {
                        newProfiles[pubkey] = profile
                    }
                }
                val missing = ArrayList<String>()
                for (id in referencedIds) {
                    // An id already stored as NotFound is not null, so it is not added again. For
                    // example, with referenced ids {a, b}, where a loaded and b was neither stored
                    // before nor returned, missing gains only b.
                    if (!loadedEvents.containsKey(id) && data.events[id] == null) {
                        missing.add(id)
                    }
                }
                data.copy(
                    notes = notes,
                    events = data.events + newEvents,
                    ownEventIds = data.ownEventIds + ownIds,
                    profiles = data.profiles + newProfiles,
                    missingEventIds = data.missingEventIds + missing,
                )
            }
            state.update { it.copy(isLoading = false, error = null) }
            job.complete(Unit)
        }
    }

    /**
     * Shared failure exit for the event and ownership fetches, matching the branch taken when the
     * notes fetch fails.
     */
    private fun markLoadFailed() {
        state.update {
            it.copy(
                isLoading = false,
                error = UiText(R.string.notifications_error_load, emptyList<Any>()),
            )
        }
        job.complete(Unit)
    }

    suspend fun refresh() {
        // Waits for the first sync so that nextWakeTime sees loaded notes, then waits for the
        // event source to be ready.
        job.await()
        eventSource.awaitReady()
        state.update { it.copy(isRefreshing = true) }
        try {
            // When no notes are known, nextWakeTime returns null, and that null is passed on as
            // is.
            accountStore.fetchNotesSince(nextWakeTime())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // ignored; the sync below still runs
        } finally {
            state.update { it.copy(isRefreshing = false) }
        }
        // Runs even when the fetch above failed, so the stored notes are read again either way.
        syncNotifications()
        dataState.update { it.copy(refreshed = true) }
    }

    fun nextWakeTime(): Long? {
        val nowSec = clock()
        val safetyMargin = 600L
        val windowMax = nowSec + safetyMargin
        // Notes dated more than 600 s ahead are ignored, so a future timestamp cannot move the
        // window forward.
        val notes = dataState.value.notes?.filter { it.createdAt <= windowMax }
        val latest = notes?.maxOfOrNull { it.createdAt }
        if (latest == null) return null

        // With now at 10000, a newest note at 9800 gives 9200; a newest note at 10400 is capped at
        // now, giving 9400; a result below 0 becomes 0.
        val nextFetch = min(latest, clock()) - safetyMargin
        return if (nextFetch < 0) 0 else nextFetch
    }

    fun start(): Boolean {
        // Only the first call starts the loops; later calls return false.
        if (!started.compareAndSet(false, true)) return false
        // UNDISPATCHED lets the loop reach its first receive before the sends below run, and every
        // trigger source funnels into this one loop.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            for (ignored in trigger) syncNotifications()
        }
        scope.launch { settings.collect { trigger.trySend(Unit) } }
        scope.launch { sessionKeys.collect { trigger.trySend(Unit) } }
        scope.launch {
            eventSource.awaitReady()
            trigger.trySend(Unit)
        }
        scope.launch { accountStore.changes.collect { trigger.trySend(Unit) } }
        // Runs alongside the trigger loop and the scheduler job; the mutex keeps all of their
        // syncs one at a time.
        scope.launch { syncNotifications() }
        scope.launch { profileLoader.start() }

        this.trigger.trySend(Unit)
        this.scheduler.getOrStartJob("notifications", false) {
            syncNotifications(); true
        }
        return true
    }

    companion object
}
