package unnamed

import com.melneno.nostr.model.Note
import com.melneno.nostr.model.NoteConverter
import com.melneno.tips.event.Event
import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ThreadLoader(
    private val client: NostrClient,
    private val store: NoteResolver,
    private val resolver: RelayMetadataCache
) {
    private val subscriptions = EventCache(client.cache)
    private val mutex = MutexFactory(15)
    private val timeout = Duration.ofSeconds(8)

    suspend fun loadRelatedEvents(state: FilterState, filter: HashSet<String>): List<ThreadItem>? {
        return try {
            store.resolveWithDefaults(state.note, HashMap(), true, seen = filter)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            null
        }
    }

    suspend fun observe(state: FilterState, latest: AtomicReference<List<ThreadItem>>, listener: UpdateListener) {
        var thread: ThreadResult? = null
        try {
            // onSubscription builds the thread only once the updates subscription is active, so
            // updates emitted during the build still reach collect.
            client.updates
                .onSubscription { thread = buildThread(state) }
                .collect {
                    latest.set(state.items)
                    listener.onUpdate(true)
                }
        } finally {
            // Cleanup must run even when the collecting coroutine is cancelled
            withContext(NonCancellable) {
                // thread stays null if the build never finished, so only ids from a completed
                // build are released.
                thread?.let { store.release(collectIds(it)) }
            }
        }
    }

    private fun referencesThread(note: Event, root: String, focus: String): Boolean {
        if (note.tags.any { tag ->
                tag.size >= 2 && tag[0] == "e" && tag[1] == root
            }
        ) {
            return true
        }

        // The uppercase "E" root tag counts only for kind 1111 comments.
        if (note.kind == 1111 && note.tags.any { tag ->
                tag.size >= 2 && tag[0] == "E" && tag[1] == root
            }
        ) {
            return true
        }

        val refs = ZapValidator.threadRefs(note.tags)
        return refs.replyId == focus || refs.rootId == focus
    }

    suspend fun dedupeEvents(primary: List<String>): List<RelayEvent> {
        val repliesFilter = NostrFilters.replies(kinds, primary, null)
        val replies = client.execute { client.fetchEvents(repliesFilter) }

        val commentsFilter = NostrFilters.comments(primary)
        val comments = client.execute { client.fetchEvents(commentsFilter) }

        val seen = HashSet<String>()
        // seen.add returns false for an id already kept, so the first copy wins and replies take
        // precedence over comments.
        return (replies + comments).filter { event -> seen.add(event.event.id) }
    }

    suspend fun buildThread(state: FilterState): ThreadResult {
        val items: List<ThreadItem>
        val complete: Boolean
        // items and complete are read under one lock so they form a consistent pair.
        state.lock.withLock {
            items = state.items
            complete = state.complete
        }
        // rootId can equal the focus id, so distinct keeps one copy, and invalid ids are dropped
        // before the query.
        val identities = listOf(state.rootId, state.note.id)
            .filter { EventIdValidator.isValid(it) }
            .distinct()
        val filter = NostrFilters.byIds(identities)
        val parents = client.execute { client.fetchEvents(filter) }
        val threadParents = dedupeEvents(state.eventIds)
        val candidates = MuteFilter.visible(client, parents + threadParents).map { it.event }
        val byId = candidates.associateBy { it.id }
        val matchedIds = threadParents.mapTo(HashSet()) { it.event.id }
        val focus = state.note
        val works = focus.id
        val relatedTags = state.rootId
        val focusEvent = byId[focus.id]
        val rootEvent = if (relatedTags == works) {
            focusEvent
        } else {
            byId[relatedTags]
        }
        // A reply must come from the thread query, must not be the root itself, and must reference
        // the thread. The result is ordered oldest first.
        val replies = candidates
            .filter { replies -> replies.id in matchedIds && replies.id != relatedTags && referencesThread(replies, relatedTags, works) }
            .distinctBy { it.id }
            .mapNotNull { NoteConverter.fromEvent(it) }
            .sortedBy { it.createdAt }

        val root = rootEvent?.let { NoteConverter.fromEvent(it) }
        // The fourth argument is true when the focus event was not fetched or was hidden by
        // MuteFilter.
        return ThreadResult(root, state.note, replies, focusEvent == null, items, complete)
    }

    suspend fun isAuthorAllowed(state: FilterState, resolver: RelayMetadataCache): Boolean {
        return try {
            val author = resolveParentTag(state) ?: return false
            resolver.allows(author, state.eventIds)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            false
        }
    }

    suspend fun resolveParentTag(state: FilterState): String? {
        // When the focus is the root, its own pubkey is the answer without a lookup.
        if (state.rootId == state.note.id) {
            return state.note.pubkey
        }
        val author = if (!EventIdValidator.isValid(state.rootId)) {
            null
        } else {
            val filter = NostrFilters.byIds(listOf(state.rootId))
            client.queryLocal(filter)
                .firstOrNull { kind -> kind.kind == 1 || kind.kind == 1111 }
                ?.pubkey
        }
        // This falls back to the hint's author when the root is not found locally or its id is
        // invalid.
        return author ?: state.note.hint?.author
    }

    suspend fun publishItems(state: FilterState, items: List<ThreadItem>, listener: UpdateListener) {
        state.lock.withLock {
            state.items = items
        }
        listener.onUpdate(true)
    }

    suspend fun loadThread(state: FilterState, request: LoadRequest, pending: PendingLoad?, listener: UpdateListener) {
        try {
            val ids = request.ids + state.rootId
            if (store.ensureLoaded(ids)) {
                listener.onUpdate(false)
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
        }
        // A request that already carries a result needs no thread resolution.
        if (request.result != null) {
            return
        }
        pending?.join()

        val seen = HashSet<String>()
        // seen is shared across all attempts below.
        var works: List<ThreadItem> = loadRelatedEvents(state, seen) ?: emptyList()
        publishItems(state, works, listener)

        // Retry unresolved items a few times before marking them missing
        var attempt = 0
        // There are at most three retries. A null batch stops retrying and settles the last list
        // that was published.
        while (attempt < 3) {
            val unresolved = works.filterIsInstance<PendingItem>()
            if (unresolved.isEmpty()) {
                return
            }
            try {
                store.retry(unresolved)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
            }
            attempt++
            val batch = loadRelatedEvents(state, seen) ?: break
            publishItems(state, batch, listener)
            works = batch
        }

        // Items still pending become MissingItem. The list is republished only if that changed it.
        val settled: List<ThreadItem> = works.map { if (it is PendingItem) MissingItem(it.ref) else it }
        if (settled != works) {
            publishItems(state, settled, listener)
        }
    }

    suspend fun findEvent(id: String): Note? {
        var event = client.eventById(id)
        if (event == null) {
            coroutineScope {
                client.requestEvent(id, timeout)
            }
            event = client.eventById(id)
        }
        if (event == null) {
            return null
        }
        if (MuteFilter.isMuted(client, event)) {
            return null
        }
        return NoteConverter.fromRustEvent(event)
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
