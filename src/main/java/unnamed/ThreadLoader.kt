/*
 * Loads a conversation thread around a focus note: it builds the note's chain of ancestors,
 * fetches the root and the replies or comments from relays, and publishes results to an
 * UpdateListener. loadThread first asks the store to load the ids, then builds the chain through
 * loadRelatedEvents and retries unresolved items using hints before marking them missing.
 * buildThread combines fetched parents and replies, keeps only events that reference the thread,
 * and sorts the replies by creation time. observe builds the thread when its subscription starts
 * and pushes state.items on every received event. FilterState is the shared state, and its items
 * and complete flag are read and written under state.lock.
 */
package unnamed

import com.melneno.nostr.model.Note
import com.melneno.nostr.model.NoteParser as NoteConverter
import com.melneno.tips.event.Event
import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job as PendingLoad
import kotlinx.coroutines.sync.Semaphore as MutexFactory
import unnamed.ChainItem as ThreadItem
import unnamed.FilterBuilder as NostrFilters
import unnamed.HexIds as EventIdValidator
import unnamed.HintedChainItem as PendingItem
import unnamed.MissingChainItem as MissingItem
import unnamed.NoteChainResolver as NoteResolver
import unnamed.RelayManager as NostrClient
import unnamed.ReplyTags as ZapValidator
import unnamed.ThreadView as ThreadResult
import unnamed.Throttler as EventCache
import unnamed.TipEventResolver as MuteFilter

internal class ThreadLoader(
    private val client: NostrClient,
    private val store: NoteResolver,
    private val resolver: RelayMetadataCache
) {
    private val subscriptions = EventCache(client.scope, 60L) { System.currentTimeMillis() / 1000 }
    private val mutex = MutexFactory(15)
    private val timeout = Duration.ofSeconds(8)

    /**
     * Any failure other than cancellation becomes null, so callers can treat it as having no
     * chain. loadThread passes the same attempted set on every call.
     */
    suspend fun loadRelatedEvents(state: FilterState, filter: HashSet<String>): List<ThreadItem>? {
        return try {
            store.buildChain(state.note, HashMap(), true, attempted = filter)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            null
        }
    }

    suspend fun observe(state: FilterState, latest: AtomicReference<List<ThreadItem>>, listener: UpdateListener) {
        var thread: ThreadResult? = null
        try {
            client.receivedEvents
                .onSubscription { thread = buildThread(state) }
                .collect {
                    // The snapshot comes from state.items, which publishItems writes, and not from
                    // the thread built above.
                    latest.set(state.items)
                    listener.onUpdate(true)
                }
        } finally {
            // Cleanup must run even when the collecting coroutine is cancelled
            withContext(NonCancellable) {
                // Releases every id collected from the built thread: the root, focus, replies and
                // chain items.
                thread?.let { store.release(collectIds(it)) }
            }
        }
    }

    /**
     * Returns true if an "e" tag names the root. For kind 1111 it also accepts an uppercase "E"
     * tag naming the root. Otherwise it falls back to the parsed reply and root ids compared with
     * the focus id. For example, tags [["e", R]] with root R return true at the first check.
     */
    private fun referencesThread(note: Event, root: String, focus: String): Boolean {
        if (note.tags.any { tag ->
                tag.size >= 2 && tag[0] == "e" && tag[1] == root
            }
        ) {
            return true
        }

        if (note.kind == 1111 && note.tags.any { tag ->
                tag.size >= 2 && tag[0] == "E" && tag[1] == root
            }
        ) {
            return true
        }

        val refs = ZapValidator.parse(note.tags)
        return refs.replyId == focus || refs.rootId == focus
    }

    /**
     * The two fetches are concatenated with replies first. Because HashSet.add returns false for a
     * repeat id, a duplicate keeps its copy from the reply query.
     */
    suspend fun dedupeEvents(primary: List<String>): List<Pair<rust.nostr.sdk.Event, Event>> {
        val repliesFilter = NostrFilters.kindsAndEventsFilter(kinds, primary, null)
        val replies = client.runGuarded { client.fetchParsed(repliesFilter) }

        val commentsFilter = NostrFilters.rootCommentFilter(primary)
        val comments = client.runGuarded { client.fetchParsed(commentsFilter) }

        val seen = HashSet<String>()
        return (replies + comments).filter { event -> seen.add(event.second.id) }
    }

    suspend fun buildThread(state: FilterState): ThreadResult {
        val items: List<ThreadItem>
        val complete: Boolean
        state.lock.withLock {
            items = state.items
            complete = state.complete
        }
        // Invalid ids are dropped. distinct means that when the root is the focus, only one id is
        // requested.
        val identities = listOf(state.rootId, state.note.id)
            .filter { EventIdValidator.isValid(it) }
            .distinct()
        val filter = NostrFilters.idFilter(identities)
        val parents = client.runGuarded { client.fetchParsed(filter) }
        val threadParents = dedupeEvents(state.eventIds)
        val candidates = MuteFilter.filterReposts(client, parents + threadParents).map { it.second }
        val byId = candidates.associateBy { it.id }
        // Only ids from the reply queries count. The root and focus fetched by idFilter are
        // therefore excluded from the replies unless those queries also returned them.
        val matchedIds = threadParents.mapTo(HashSet()) { it.second.id }
        val focus = state.note
        val works = focus.id
        val relatedTags = state.rootId
        val focusEvent = byId[focus.id]
        // When the focus is itself the root, the focus event is reused as the root.
        val rootEvent = if (relatedTags == works) {
            focusEvent
        } else {
            byId[relatedTags]
        }
        val replies = candidates
            .filter { replies -> replies.id in matchedIds && replies.id != relatedTags && referencesThread(replies, relatedTags, works) }
            .distinctBy { it.id }
            .mapNotNull { NoteConverter.fromTipsEventWithDefault(it, null, 4) }
            .sortedBy { it.createdAt }

        val root = rootEvent?.let { NoteConverter.fromTipsEventWithDefault(it, null, 4) }
        // The fourth argument is true when the focus event was not among the filtered candidates.
        return ThreadResult(root, state.note, replies, focusEvent == null, items, complete)
    }

    suspend fun isAuthorAllowed(state: FilterState, resolver: RelayMetadataCache): Boolean {
        return try {
            // If no root author can be resolved, the result is false.
            val author = resolveParentTag(state) ?: return false
            resolver.isFollowedBy(author, state.eventIds)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * If the focus is the root, this returns its own pubkey. Otherwise it uses the locally stored
     * root event of kind 1 or 1111, and then the root hint's author.
     */
    suspend fun resolveParentTag(state: FilterState): String? {
        if (state.rootId == state.note.id) {
            return state.note.pubkey
        }
        val author = if (!EventIdValidator.isValid(state.rootId)) {
            null
        } else {
            val filter = NostrFilters.idFilter(listOf(state.rootId))
            client.storedEvents(filter)
                .firstOrNull { kind -> kind.kind == 1 || kind.kind == 1111 }
                ?.pubkey
        }
        return author ?: state.note.rootHint?.author
    }

    suspend fun publishItems(state: FilterState, items: List<ThreadItem>, listener: UpdateListener) {
        // Writing under the lock keeps buildThread's read of items and complete consistent.
        state.lock.withLock {
            state.items = items
        }
        listener.onUpdate(true)
    }

    suspend fun loadThread(state: FilterState, request: LoadRequest, pending: PendingLoad?, listener: UpdateListener) {
        try {
            val ids = request.ids + state.rootId
            if (store.ensureLoaded(LinkedHashSet(ids))) {
                listener.onUpdate(false)
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
        }
        // A request that already carries a result stops after loading.
        if (request.result != null) {
            return
        }
        pending?.join()

        val seen = HashSet<String>()
        var works: List<ThreadItem> = loadRelatedEvents(state, seen) ?: emptyList()
        publishItems(state, works, listener)

        // Retry unresolved items a few times before marking them missing
        var attempt = 0
        // The loop makes at most three hint fetches. It returns early once no pending item
        // remains, and it breaks with the last chain if a rebuild fails.
        while (attempt < 3) {
            val unresolved = works.filterIsInstance<PendingItem>()
            if (unresolved.isEmpty()) {
                return
            }
            try {
                store.fetchByHints(unresolved)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
            }
            attempt++
            val batch = loadRelatedEvents(state, seen) ?: break
            publishItems(state, batch, listener)
            works = batch
        }

        // For example, [A, Pending(B)] becomes [A, Missing(B)]. The result is republished only
        // when the mapped list is not equal to the previous one.
        val settled: List<ThreadItem> = works.map { if (it is PendingItem) MissingItem(it.id) else it }
        if (settled != works) {
            publishItems(state, settled, listener)
        }
    }

    /**
     * Checks locally first. On a miss it fetches from relays with the 8-second timeout and reads
     * the local copy again. It returns null if the event is still absent or filterEvents removes
     * it.
     */
    suspend fun findEvent(id: String): Note? {
        var event = client.loadNoteEvent(id)
        if (event == null) {
            coroutineScope {
                client.fetchEvents(NostrFilters.idFilter(listOf(id)), timeout)
            }
            event = client.loadNoteEvent(id)
        }
        if (event == null) {
            return null
        }
        if (MuteFilter.filterEvents(client, listOf(event)).isEmpty()) {
            return null
        }
        return NoteConverter.fromNostrEvent(event, 6)
    }

    companion object {
        @JvmField
        val kinds: List<Int> = listOf(1, 1111)

        @JvmStatic
        fun collectIds(thread: ThreadResult): Set<String> = buildSet {
            thread.root?.let { add(it.id) }
            add(thread.focus.id)
            for (reply in thread.replies) {
                add(reply.id)
            }
            for (item in thread.items) {
                add(item.id)
            }
        }
    }
}
