/*
 * Joins the article screen's state (ThreadViewModel3) and its load step (StateMachineContinuation2
 * body 0) to the built classes that hold what they call, under the names they call it by: the
 * address cache's lookup with a hand-driven continuation and the article's comments, the profile
 * store's batch fetch, the count store (SubscriptionManager) as the screen's metadata store, the
 * note actions, the tip repository, the name loader's registration and the thread data's fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.melneno.nostr.model.AddressRef
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import rust.nostr.sdk.Filter

/**
 * Runs [block] as the step a hand-driven state machine waits on: COROUTINE_SUSPENDED while it runs
 * (the machine is then resumed with its result), else its result at once.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> awaitStep(continuation: Continuation<*>, block: suspend () -> T): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<T>)

/** Shows the article [found] at the screen's address (the load step's last call). */
fun ThreadViewModel3.showNote(found: AddressFound, continuation: Continuation<*>): Any? =
    awaitStep(continuation) { selectNote(NoteTarget(AddressPointer(found.event, rootRef))) }

/** resolve for a caller that drives its own continuation. */
fun RelayEventCache.resolve(ref: AddressRef, filterOnly: Boolean, continuation: Continuation<*>): Any? =
    awaitStep(continuation) { resolve(ref, filterOnly) }

/** The NIP-22 comments (kind 1111) whose root is the article at [coordinate]. */
internal fun commentFilter(coordinate: String): Filter =
    Filter.fromJson("""{"kinds":[1111],"#A":[${kotlinx.serialization.json.JsonPrimitive(coordinate)}]}""")

/**
 * Fetches the comments on [resolved] from the relays (they land in the local store too) and tells
 * who wrote them, each author once in the order of their first comment, and how many there are.
 */
suspend fun RelayEventCache.load(resolved: ResolvedNote): ThreadInfo {
    val events = client.fetchEvents(commentFilter(resolved.coordinate), client.defaultTimeout)
        .distinctBy { it.id().toHex() }
        .sortedBy { it.createdAt().asSecs() }
    return ThreadInfo(events.map { it.author().toHex() }.distinct(), events.size)
}

/** The comments on the article [note] that the local store holds, as notes; none for another note. */
suspend fun RelayEventCache.fetchReplies(note: Note): List<Note> {
    val address = note.addressRef ?: return emptyList()
    return LocalNoteStore(client).query(commentFilter(address.toCoordinateString()))
}

/**
 * Reads the shown article's comments again: from the relays into the local store, then laid out
 * as the first load lays them out (the screen shows again, back from the composer with a comment
 * sent, as the thread reads its replies again); nothing while no article shows.
 */
suspend fun ThreadViewModel3.reloadComments() {
    val ready = threadState.value as? ThreadState.Ready ?: return
    val note = ready.resolved.toNote()
    kotlinx.coroutines.withContext(context) { noteRepository.load(ready.resolved) }
    loadThread(note, noteRepository.fetchReplies(note))
}

/**
 * Fetches the article's address again from the relays, past the local store, so the cache holds
 * the newest version once the screen has shown it (hints stay off: the cache's hint gate decides
 * them only in resolve).
 */
suspend fun RelayEventCache.markRead(resolved: ResolvedNote) {
    fetchAndCache(resolved.address, false, true)
}

/** The profiles of [pubkeys] (one per key; a key nothing is known of gets its bare profile). */
suspend fun ProfileStore.fetch(pubkeys: List<String>): Map<String, Profile> = fetchProfiles(pubkeys, 3600L)

/** The count store read as the screen's metadata store: itself. */
val SubscriptionManager.metadataStore: SubscriptionManager
    get() = this

/** The reaction, repost and reply counts by event id. */
val SubscriptionManager.counts: StateFlow<Map<String, EventCounts>>
    get() = state

/**
 * Counts [ids] now, on the connected relays and on the relay each id was found at (relayHints),
 * in the store's scope; [immediate] and [mergeAll] as countOnRelays takes them.
 */
fun SubscriptionManager.refreshMetadata(ids: List<String>, immediate: Boolean, mergeAll: Boolean) {
    scope.launch {
        val hinted = ids.mapNotNull { relayHints[it]?.trimEnd('/') }
        val relays = (awaitConnectedRelays() + hinted).distinct().filter { it !in failingRelays }
        if (relays.isNotEmpty()) {
            countOnRelays(ids, relays, immediate, mergeAll)
        }
    }
}

/**
 * Hands the loader the ids [ids] gives at the time the loader takes them up (the loader starts
 * each registered stream in its scope).
 */
internal fun MetadataLoader.register(ids: () -> List<String>) = enqueue(flow { emit(ids()) })

/** The holders the feed filter lets through, in order; [anchorId] and [clearedIds] stay in view. */
fun FeedContentFilter.filterNotes(holders: List<NoteHolder>, anchorId: String?, clearedIds: Set<String>): List<NoteHolder> =
    filterItems(holders, anchorId, clearedIds)

/**
 * Every holder of [holders] as the feed filter lays it out with all of them kept in view: the form
 * a filtered note's row is built from when a reply of it is shown.
 */
fun FeedContentFilter.group(anchorId: String?, holders: List<NoteHolder>): List<NoteHolder> =
    filterItems(holders, anchorId, holders.mapTo(HashSet()) { it.note.id })

/** The filter's settings; they emit whenever a rule changes. */
val FeedContentFilter.changes: StateFlow<FeedFilterSettings>
    get() = filterSettings

/** The holder with the account's current like, reaction, bookmark and mark state. */
fun NoteActions.refresh(holder: NoteHolder): NoteHolder = withNoteState(holder)

/** The state the note actions combine (pending sends, likes, reactions, bookmarks). */
val NoteActions.changes
    get() = sharedState

/**
 * The note actions' loader of the viewer's own reactions and reposts (request(ids) marks them in
 * the note states).
 */
val NoteActions.reactions: NoteStateFetcher
    get() = fetcher

/**
 * Keeps [note]'s own-action marks current while the screen shows it: each time sending becomes
 * allowed again (Tor ready, the network back), the viewer's reactions and reposts of the note are
 * loaded again, so ones sent meanwhile (from another device too) show. Runs until cancelled.
 */
suspend fun NoteActions.observe(note: Note) {
    torState.sendAllowed.drop(1).filter { it }.collect { fetcher.request(listOf(note.id)) }
}

/** The holder with its tip flags (TipSyncRepository's withUpdatedFlags). */
fun TipSyncRepository.enrich(holder: NoteHolder): NoteHolder = withUpdatedFlags(holder)

/** Starts following the tips of [notes] (refreshNotes). */
fun TipSyncRepository.accept(notes: List<Note>) = refreshNotes(notes)

/** Starts the repository's collectors, which keep the tips up to date (startBackgroundJobs). */
fun TipSyncRepository.markSeenAsync() = startBackgroundJobs()

/** The tip state the flags are read from; it emits on every change. */
val TipSyncRepository.updates
    get() = zapState

/** The holders in thread order. */
val ThreadData.items: List<NoteHolder>
    get() = notes

/** A copy with other holders and grouped holders; rows and the scroll flag stay. */
fun ThreadData.copy(items: List<NoteHolder> = notes, lookup: Map<String, NoteHolder> = this.lookup): ThreadData =
    ThreadData(items, rows, forceScroll, lookup)

/**
 * The article screen's profile source (ThreadViewModel3 builds it this way): the account's mute
 * list is handed on as the set of muted pubkeys it holds, so the built ProfileSource2 needs no
 * mute-list class.
 */
fun ProfileSource2(
    mutes: ProfileCache,
    scope: kotlinx.coroutines.CoroutineScope,
    profiles: ProfileStore,
    appScope: ApplicationScope,
    network: NetworkState,
): ProfileSource2 = ProfileSource2(mutes.store, scope, profiles, appScope, network)

/**
 * The article screen's profile source over the session's mute list (ThreadViewModel hands the
 * account's MuteRepository): its set of muted pubkeys is handed on the same way.
 */
fun ProfileSource2(
    mutes: MuteRepository,
    scope: kotlinx.coroutines.CoroutineScope,
    profiles: ProfileStore,
    appScope: ApplicationScope,
    network: NetworkState,
): ProfileSource2 = ProfileSource2(mutes.muted, scope, profiles, appScope, network)
