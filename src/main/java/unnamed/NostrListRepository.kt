/*
 * Keeps the current user's list events in a state flow, mirrors them to a local store, and
 * reconciles them with relays; other authors' lists are read through the client without
 * decryption. Every edit takes the mutex for the list's identifier. It applies the new version to
 * the state first, then publishes, and rolls back on failure or cancellation. loadOwnLists must
 * run before own lists are read or edited. Timestamps come from nextTimestamp, so each new version
 * is newer than anything seen. ensureWritable waits, with a time limit, for the first background
 * sync started by subscribeOwn.
 */
package unnamed

import com.melneno.nostr.repo.CachedList
import com.melneno.tips.event.Event
import java.security.SecureRandom
import java.time.Duration
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.max
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp
import kotlinx.coroutines.CoroutineScope as Coroutine

/**
 * ownOnly is the scope for the own-list EventCache; writeGuard is consulted before the first write
 * while the initial sync is still pending.
 */
class NostrListRepository(
    private val client: NostrClient,
    private val keys: KeyProvider,
    private val config: EventStore,
    private val relayUrls: List<String>,
    private val listState: CachedListStore,
    ownOnly: Coroutine,
    private val writeGuard: WriteGuard,
) : ListRepository {

    // Current time in seconds
    private val clock: () -> Long = { System.currentTimeMillis() / 1000 }
    /**
     * Every publish, including deletions, goes through this; callers only check isSuccess and
     * eventId.
     */
    private val publisher: suspend (EventBuilder) -> PublishResult = { client.send(it) }
    /**
     * Six seconds, used both for relay fetches and for waiting on the first own-list sync.
     */
    private val timeout = Duration.ofSeconds(RELAY_TIMEOUT_SECONDS)
    private val random: Random = SecureRandom()
    private val crypto = ListCrypto(keys)
    /**
     * Null means nothing has been loaded yet; otherwise holds the user's own lists, newest
     * createdAt first, with at most one entry per key.
     */
    private val mutexState = MutableStateFlow<List<Coordinate>?>(null)
    /**
     * Serializes loadOwnLists so the one-time load cannot run twice concurrently.
     */
    private val fetchMutex = Mutex()
    /**
     * Serializes saveLists so two snapshots are not written to the store at the same time.
     */
    private val publishMutex = Mutex()
    /**
     * One mutex per list identifier, created on demand and never removed.
     */
    private val keyedMutexes = ConcurrentHashMap<String, Mutex>()

    /**
     * Set only after a load completes, so a load that throws is retried on the next call.
     */
    @Volatile
    private var ownListsLoaded: Boolean = false

    private val ownStatus: EventCache? = EventCache(ownOnly, Long.MAX_VALUE, clock)

    // Completes once the first sync of the own lists has finished
    private val ownFilterDispatcher: CompletableJob = Job()

    // Decoded lists keyed by event id
    private val cacheByKey = ConcurrentHashMap<String, Coordinate>()

    /**
     * Throttles relay fetches for other authors, keyed by "list:<address>" or "author:<pubkey>".
     */
    private val remoteCache = EventCache(client.scope, 600L, clock)

    /**
     * Highest createdAt seen, in seconds, from the store, relays or local publishes; nextTimestamp
     * always returns a larger value.
     */
    @Volatile
    private var latestTimestamp: Long = 0L

    private val parser = EventMapper

    /**
     * Expected to run under mutexFor(list.key.identifier), as publishEvent, setEntryValue and
     * addRelayEntry arrange. A stored version that failed to decrypt is never overwritten, because
     * its real contents are unknown.
     */
    suspend fun publishList(list: Coordinate): EditResult {
        loadOwnLists()
        val existing = mutexState.value?.firstOrNull { it.key == list.key }
        if (existing != null && existing.decryptionFailed) {
            return EditNotAllowed
        }
        // Example: existing at 100, latestTimestamp 150, clock 120 gives 151, so the new event
        // always supersedes the old one.
        val createdAt = nextTimestamp(existing?.createdAt ?: 0L)
        // eventId stays empty until the publish returns the real id.
        val pending = list.copy(
            author = keys.publicKey(),
            createdAt = createdAt,
            decryptionFailed = false,
            eventId = "",
        )
        // Optimistic update: readers see the edit immediately, before the relay answers.
        replaceList(pending)
        val result: PublishResult? = try {
            val (tagLists, content) = parser.encodeList(pending, crypto)
            val builder = EventBuilder(Kind(KIND_LIST_EVENT), content)
                .tags(tagLists.map { Tag.parse(it) })
                .customCreatedAt(Timestamp.fromSecs(createdAt.toULong()))
            publisher(builder)
        } catch (e: CancellationException) {
            restoreList(list.key, existing)
            throw e
        } catch (e: Exception) {
            null
        }
        if (result != null && result.isSuccess()) {
            // Indexing the decoded list by its new id lets resolveEvent skip decoding when this
            // event comes back from a query.
            val published = pending.copy(eventId = result.eventId)
            cacheByKey[result.eventId] = published
            replaceList(published)
            saveLists()
            return EditSucceeded
        }
        // Removes the pending entry and puts back the previous one; for a brand-new list nothing
        // is put back.
        restoreList(list.key, existing)
        saveLists()
        return EditFailed
    }

    /**
     * Store errors and a null result leave the state untouched. Only entries authored by the
     * current key are kept, and latestTimestamp is raised so later publishes sort after them.
     */
    suspend fun loadLists() {
        val cached = try {
            listState.getCachedLists(keys.publicKey())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        } ?: return
        val lists = cached.mapNotNull { mapCachedList(it) }
        val own = lists.filter { it.author == keys.publicKey() }
        for (list in own) {
            if (list.eventId.isNotEmpty()) {
                cacheByKey[list.eventId] = list
            }
            latestTimestamp = max(latestTimestamp, list.createdAt)
        }
        mutexState.value = own.sortedByDescending { it.createdAt }
    }

    /**
     * Entries whose address does not parse are dropped. The author comes from the address, and
     * decryptionFailed is reset because the store does not keep it.
     */
    private fun mapCachedList(cached: CachedList): Coordinate? {
        val key = ListAddress.parse(cached.address) ?: return null
        return Coordinate(
            key = key,
            title = cached.title,
            description = cached.description,
            members = cached.members,
            isPrivate = cached.isPrivate,
            author = key.author,
            createdAt = cached.createdAt,
            decryptionFailed = false,
            extra = cached.extra,
            eventId = cached.eventId,
        )
    }

    /**
     * After the first sync completes, this returns at once. Before that, it starts the sync and
     * waits at most the timeout, then lets the write proceed even if the sync has not finished.
     */
    suspend fun ensureWritable() {
        if (ownStatus != null && !ownFilterDispatcher.isCompleted) {
            writeGuard.require("write")
            subscribeOwn()
            withTimeoutOrNull(timeout.toMillis()) { ownFilterDispatcher.join() }
        }
    }

    /**
     * Own lists are served from the state. When missing and fetch is set, the state is checked
     * again under the identifier mutex, so concurrent callers fetch once. Then the newest matching
     * event is resolved and stored.
     */
    suspend fun getList(address: ListAddress, fetch: Boolean): Coordinate? {
        if (address.author == keys.publicKey()) {
            loadOwnLists()
            val known = mutexState.value?.firstOrNull { it.key == address }
            if (known != null) {
                return known
            }
            if (!fetch) {
                return null
            }
            return mutexFor(address.identifier).withLock {
                val current = mutexState.value?.firstOrNull { it.key == address }
                if (current != null) {
                    return@withLock current
                }
                val filter = ownFilter().identifier(address.identifier)
                fetchFromRelays(client, filter, timeout) { relayUrls }
                val event = client.query(filter).maxByOrNull { it.createdAt } ?: return@withLock null
                val list = resolveEvent(event) ?: return@withLock null
                replaceList(list)
                saveLists()
                list
            }
        }
        // Other authors' lists are parsed with no crypto, so only public content is read; a relay
        // fetch happens only when fetch is set and remoteCache allows it.
        val filter = authorFilter(address.author).identifier(address.identifier)
        if (fetch) {
            remoteCache.refresh("list:$address", false) {
                fetchFromRelays(client, filter, timeout) { relayUrls }
            }
        }
        val event = client.query(filter).maxByOrNull { it.createdAt } ?: return null
        return parser.parseEvent(event, null, false)
    }

    /**
     * A cached decode is reused by event id. Lists that failed to decrypt are returned but not
     * cached, so a later call retries decryption.
     */
    suspend fun resolveEvent(event: Event): Coordinate? {
        val cached = cacheByKey[event.id]
        if (cached != null) {
            return cached
        }
        val list = parser.parseEvent(event, crypto, false) ?: return null
        // Lists that failed to decrypt are not cached so they can be retried later
        if (!list.decryptionFailed) {
            cacheByKey[event.id] = list
        }
        return list
    }

    suspend fun deleteList(list: Coordinate): EditResult {
        ensureWritable()
        return mutexFor(list.key.identifier).withLock {
            publishDeletion(list)
        }
    }

    /**
     * Expected to run under the identifier mutex. The list is removed from the state before
     * anything is sent, and restored if the store or the publish fails.
     */
    suspend fun publishDeletion(list: Coordinate): EditResult {
        loadOwnLists()
        val existing = mutexState.value?.firstOrNull { it.key == list.key }
        mutexState.update { current ->
            current.orEmpty().filter { it.key != list.key }
        }
        val success = try {
            // Example: latestTimestamp 200, existing 180, list 190, clock 150 gives 201 for the
            // store deletion, then 202 for the event below.
            val timestamp = nextTimestamp(max(existing?.createdAt ?: 0L, list.createdAt))
            coroutineScope {
                listState.delete(list, timestamp)
            }
            val createdAt = nextTimestamp(0L)
            // An empty-content event with only the d tag replaces the list on relays, since the
            // kind is addressable.
            val deletion = EventBuilder(Kind(KIND_LIST_EVENT), "")
                .tags(listOf(Tag.parse(listOf("d", list.key.identifier))))
                .customCreatedAt(Timestamp.fromSecs(createdAt.toULong()))
            publisher(deletion).isSuccess()
        } catch (e: CancellationException) {
            restoreList(list.key, existing)
            throw e
        } catch (e: Exception) {
            false
        }
        if (!success) {
            restoreList(list.key, existing)
            saveLists()
            return EditFailed
        }
        // Drops every decode of this address, so an older event id cannot bring the deleted list
        // back through resolveEvent.
        val iterator = cacheByKey.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value.key == list.key) {
                iterator.remove()
            }
        }
        saveLists()
        return EditSucceeded
    }

    suspend fun setEntry(
        address: ListAddress,
        title: String,
        description: String,
        isPrivate: Boolean,
    ): EditResult {
        ensureWritable()
        return mutexFor(address.identifier).withLock {
            setEntryValue(address, title, description, isPrivate)
        }
    }

    /**
     * Fails when the list is not in the state. Members are kept, and the publish goes through
     * publishList's rollback rules.
     */
    suspend fun setEntryValue(
        address: ListAddress,
        title: String,
        description: String,
        isPrivate: Boolean,
    ): EditResult {
        loadOwnLists()
        val list = mutexState.value?.firstOrNull { it.key == address } ?: return EditFailed
        return publishList(list.copy(title = title, description = description, isPrivate = isPrivate))
    }

    /**
     * Runs its body once per instance. The store is read only if the state is still null, but the
     * state is then replaced by fetchRecent, so stored lists the client no longer returns
     * disappear. Later changes arrive through syncLists or edits.
     */
    suspend fun loadOwnLists() {
        fetchMutex.withLock {
            if (ownListsLoaded) {
                return@withLock
            }
            if (mutexState.value == null) {
                loadLists()
            }
            mutexState.value = fetchRecent()
            ownListsLoaded = true
            saveLists()
        }
    }

    /**
     * Own lists come from the state; other authors' lists are parsed without decryption, newest
     * first.
     */
    suspend fun getLists(author: String): List<Coordinate> {
        if (author == keys.publicKey()) {
            loadOwnLists()
            return mutexState.value ?: emptyList()
        }
        val events = distinctEvents(client.query(authorFilter(author)))
        return events
            .mapNotNull { parser.parseEvent(it, null, false) }
            .sortedByDescending { it.createdAt }
    }

    /**
     * computeIfAbsent is atomic, so concurrent callers for the same identifier share one mutex.
     */
    fun mutexFor(key: String): Mutex = keyedMutexes.computeIfAbsent(key) { Mutex() }

    /**
     * Returns the largest of the clock, latestTimestamp + 1 and base + 1, and records it. Example:
     * clock 500, latestTimestamp 600, base 0 gives 601.
     */
    fun nextTimestamp(base: Long): Long {
        val next = maxOf(clock(), maxOf(latestTimestamp + 1, base + 1))
        latestTimestamp = next
        return next
    }

    /**
     * Own lists are never fetched from relays here; they refresh through syncLists.
     */
    suspend fun refreshLists(author: String): List<Coordinate> {
        if (author == keys.publicKey()) {
            return getLists(author)
        }
        val filter = authorFilter(author)
        remoteCache.refresh("author:$author", false) {
            fetchFromRelays(client, filter, timeout) { relayUrls }
        }
        return getLists(author)
    }

    fun ownFilter(): Filter = authorFilter(keys.publicKey())

    /**
     * The snapshot is taken inside the lock, so the last save to run writes the newest state. A
     * null state is never written.
     */
    suspend fun saveLists() {
        publishMutex.withLock {
            val value = mutexState.value ?: return@withLock
            coroutineScope {
                listState.save(keys.publicKey(), value)
            }
        }
    }

    /**
     * The new entry replaces any entry with the same key, and the list is re-sorted newest first.
     */
    fun replaceList(list: Coordinate) {
        latestTimestamp = max(latestTimestamp, list.createdAt)
        mutexState.update { current ->
            (listOf(list) + current.orEmpty().filter { it.key != list.key })
                .sortedByDescending { it.createdAt }
        }
    }

    /**
     * Raises latestTimestamp from every event, including those that fail to decode.
     */
    suspend fun fetchRecent(): List<Coordinate> {
        val events = distinctEvents(client.query(ownFilter()))
        for (event in events) {
            latestTimestamp = max(latestTimestamp, event.createdAt)
        }
        return events
            .mapNotNull { resolveEvent(it) }
            .sortedByDescending { it.createdAt }
    }

    /**
     * Returns the relay fetch result whether or not anything changed. Each identifier is
     * re-queried under its mutex, so a concurrent edit's newer version is not overwritten. If a
     * newer event cannot be decoded, the stale entry is dropped. The store is written only when
     * something changed.
     */
    suspend fun syncLists(): Boolean {
        val synced = fetchFromRelays(client, ownFilter(), timeout) { relayUrls }
        val events = distinctEvents(client.query(ownFilter()))
        val identifiers = events.mapNotNull { it.tagValue("d") }
        var changed = false
        for (identifier in identifiers) {
            mutexFor(identifier).withLock {
                val event = client.query(ownFilter().identifier(identifier)).maxByOrNull { it.createdAt }
                if (event != null) {
                    latestTimestamp = max(latestTimestamp, event.createdAt)
                    val existing = mutexState.value?.firstOrNull { it.key.identifier == identifier }
                    if (existing == null || event.createdAt > existing.createdAt) {
                        val list = resolveEvent(event)
                        if (list != null) {
                            replaceList(list)
                            changed = true
                        } else if (existing != null) {
                            mutexState.update { current ->
                                current.orEmpty().filter { it.key.identifier != identifier }
                            }
                            changed = true
                        }
                    }
                }
            }
        }
        if (changed) {
            saveLists()
        }
        return synced
    }

    /**
     * Undoes an optimistic change; a null previous leaves the key absent.
     */
    fun restoreList(address: ListAddress, previous: Coordinate?) {
        mutexState.update { current ->
            (current.orEmpty().filter { it.key != address } + listOfNotNull(previous))
                .sortedByDescending { it.createdAt }
        }
    }

    suspend fun publishEvent(list: Coordinate): EditResult {
        ensureWritable()
        return mutexFor(list.key.identifier).withLock {
            publishList(list)
        }
    }

    suspend fun addEntry(address: ListAddress, value: String, add: Boolean): EditResult {
        ensureWritable()
        return mutexFor(address.identifier).withLock {
            addRelayEntry(address, value, add)
        }
    }

    /**
     * Expected under the identifier mutex. It is idempotent: adding a present value or removing an
     * absent one succeeds without publishing.
     */
    suspend fun addRelayEntry(address: ListAddress, value: String, add: Boolean): EditResult {
        loadOwnLists()
        val list = mutexState.value?.firstOrNull { it.key == address } ?: return EditFailed
        val members = list.members
        if (list.decryptionFailed) {
            return EditNotAllowed
        }
        if (members.contains(value) == add) {
            return EditSucceeded
        }
        val updated = list.copy(members = if (add) members + value else members - value)
        return publishList(updated)
    }

    /**
     * The dispatcher completes when the launched job ends for any reason, which releases waiters
     * in ensureWritable.
     */
    fun subscribeOwn() {
        val job = ownStatus?.launchRefresh("own", false) { syncLists() }
        job?.invokeOnCompletion { ownFilterDispatcher.complete() }
    }

    /**
     * Re-decodes the newest own event for this address and stores it even if decryption failed.
     * Returns true only when decoding succeeded.
     */
    suspend fun reloadList(address: ListAddress): Boolean {
        return mutexFor(address.identifier).withLock {
            loadOwnLists()
            val event = client.query(ownFilter().identifier(address.identifier)).maxByOrNull { it.createdAt }
                ?: return@withLock false
            val list = parser.parseEvent(event, crypto, true) ?: return@withLock false
            if (!list.decryptionFailed) {
                cacheByKey[event.id] = list
            }
            replaceList(list)
            saveLists()
            !list.decryptionFailed
        }
    }

    companion object {
        private const val RELAY_TIMEOUT_SECONDS = 6L
        /**
         * An addressable kind, so relays keep only the newest event per author and d tag.
         */
        private const val KIND_LIST_EVENT: UShort = 30000u

        @JvmStatic
        fun authorFilter(author: String): Filter {
            return Filter().kind(Kind(KIND_LIST_EVENT)).author(PublicKey.parse(author))
        }
    }

}
