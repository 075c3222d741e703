/*
 * Keeps the signed-in account's kind 30000 lists in a single state flow and publishes edits,
 * deletions and refreshes through the relay client. The first reader triggers runSync, which seeds
 * the state from the remote list cache and then replaces it with events decoded from the local
 * relay store. Every write follows the same order: wait for the first own-list sync, confirm the
 * list against relays, take the per-identifier mutex, update the state optimistically, publish,
 * then either keep the result or roll it back. After any change, flushPending saves the whole
 * state back through remoteListFetcher.
 */
package unnamed

import com.melneno.nostr.model.ListAddress
import com.melneno.nostr.repo.CachedList
import unnamed.EventMapper as EventPair
import unnamed.IvUrlResolver as SignatureVerifier
import unnamed.ListWriteLog as Logger
import com.melneno.tips.event.Event
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp
import java.security.SecureRandom
import java.time.Duration
import java.util.Random
import java.util.concurrent.ConcurrentHashMap

/**
 * Lists by other authors are never added to listState; they are decoded straight from relay query
 * results and returned.
 */
class EventRepository(
    private val client: RelayManager,
    private val keys: AccountKeys,
    private val cacheStore: CacheStore,
    private val relays: List<String>,
    private val remoteListFetcher: RemoteListFetcher?,
    scope: CoroutineScope,
    private val logger: Logger,
    private val listenerHub: RelaySubscriptionCache,
    private val lockFactory: LockFactory
) : EventSource {

    companion object {
        /**
         * Used as the bound for relay sync, fetch, and the wait for the first own-list sync before
         * a write.
         */
        private const val PUBLISH_TIMEOUT_SECS = 6L
        private const val OWN_LISTS_TTL = Long.MAX_VALUE
        /**
         * Lets the same author or list address be re-synced from relays at most about once per ten
         * minutes through subscriptionCache.
         */
        private const val FOLLOWING_LISTS_TTL_SECS = 600L
    }

    // Current time in unix seconds.
    private val clock: () -> Long = { System.currentTimeMillis() / 1000 }
    /**
     * Every publish goes through this lambda, so both list events and deletions share one path to
     * client.publish.
     */
    private val publisher: suspend (EventBuilder) -> PublishResult = { builder -> client.publishEvent(builder) }
    private val timeout: Duration = Duration.ofSeconds(PUBLISH_TIMEOUT_SECS)
    @JvmField val random: Random = SecureRandom()
    private val signatureVerifier = SignatureVerifier(keys)
    private val lockFactoryField: suspend () -> Unit = { listenerHub.dispatchRemoval(emptyList()) }
    private val scopeField: suspend () -> Unit = { runSync() }
    /**
     * Null means nothing has been loaded yet, not an empty list; asFlow skips the null and emits
     * only real snapshots.
     */
    private val listState = MutableStateFlow<List<FeedRequest>?>(null)
    private val syncMutex = Mutex()
    private val writeMutex = Mutex()
    /**
     * Mutexes per list identifier are created on demand and never removed. Kotlin's Mutex is not
     * reentrant, so code that holds one must not call refreshFromStore for the same identifier.
     */
    private val keyLocks = ConcurrentHashMap<String, Mutex>()
    private val ownCache: Throttler? = Throttler(scope, OWN_LISTS_TTL, clock)
    // Completed once the first background sync of own lists has finished.
    private val pendingQueue = CompletableDeferred<Unit>()
    /**
     * Maps event id to the decoded request so that resolveEvent does not decode the same event
     * twice. It only holds entries that are not readOnly.
     */
    private val eventById = ConcurrentHashMap<String, FeedRequest>()
    /**
     * Uses client.scope, not the constructor scope, and keys entries as "author:<hex>" or
     * "list:<address>".
     */
    private val subscriptionCache = Throttler(client.scope, FOLLOWING_LISTS_TTL_SECS, clock)

    @Volatile private var initialized = false
    /**
     * The highest created_at seen in the cache, in relay events or in own publishes; nextTimestamp
     * builds on it.
     */
    @Volatile private var latestCreatedAt = 0L

    /**
     * runSync runs inside the flow, so every collector waits for the first load before it receives
     * any state.
     */
    override fun asFlow(): Flow<List<FeedRequest>> = flow {
        runSync()
        emitAll(listState.filterNotNull())
    }

    /**
     * For its own key this skips the relay sync and returns the in-memory state. Other authors get
     * a throttled sync from their relays, then a local query.
     */
    override suspend fun fetchAuthorList(authorHex: String): List<FeedRequest> {
        if (authorHex == keys.publicKeyHex()) {
            return fetchAuthorEvents(authorHex)
        }
        val filter = Filter().kind(Kind(30000u)).author(PublicKey.parse(authorHex))
        subscriptionCache.run("author:$authorHex", false) {
            client.sync(filter, relaysFor(authorHex), timeout)
        }
        return fetchAuthorEvents(authorHex)
    }

    /**
     * When the background refresh ends, whether it succeeds or fails, pendingQueue completes and
     * releases any write waiting in scheduleWriteSync.
     */
    fun observeLists() {
        ownCache?.getOrStartJob("own", false) {
            refreshLists()
        }?.invokeOnCompletion { pendingQueue.complete(Unit) }
    }

    /**
     * Re-reads the newest stored event for the identifier. It returns true only if that event
     * decoded as editable, and false if no event exists or decoding fails.
     */
    override suspend fun reloadList(address: ListAddress): Boolean = lockFor(address.identifier).withLock {
        runSync()
        val latest = client.query(authorFilter().identifier(address.identifier))
            .maxByOrNull { event -> event.createdAt }
            ?: return@withLock false
        // The third argument is true here, while resolveEvent passes false. Read-only results are
        // put into the state but not into eventById.
        val decoded = EventPair.parseEvent(latest, signatureVerifier, true) ?: return@withLock false
        if (!decoded.readOnly) {
            eventById[latest.id] = decoded
        }
        cacheList(decoded)
        flushPending()
        !decoded.readOnly
    }

    /**
     * This runs at most once: syncMutex serializes callers, and the initialized flag makes later
     * calls return at once.
     */
    private suspend fun runSync() = syncMutex.withLock {
        if (initialized) return@withLock
        // Seed from the local cache before the first relay-backed load.
        if (listState.value == null) {
            loadCachedLists()
        }
        // The relay-backed result replaces the cached seed completely. Cached entries that are
        // absent from the local store drop out here.
        listState.value = loadAuthors()
        initialized = true
        flushPending()
    }

    /**
     * If load throws, the failure counts as "no cache" and the method returns. A
     * CancellationException is rethrown so that cancelling the coroutine still works.
     */
    private suspend fun loadCachedLists() {
        val cached = try {
            remoteListFetcher?.load(keys.publicKeyHex())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        } ?: return
        // Entries whose address fails to parse are dropped. Entries by other authors are then
        // filtered out, so the state only ever holds own lists.
        val own = cached.mapNotNull { entry: CachedList ->
            ListAddress.parse(entry.address)?.let { address ->
                FeedRequest(
                    address,
                    entry.title,
                    entry.description,
                    entry.members as List<String>,
                    entry.isPrivate,
                    address.pubkey,
                    entry.createdAt,
                    false,
                    entry.extra as List<List<String>>,
                    entry.eventId,
                )
            }
        }.filter { request -> request.author == keys.publicKeyHex() }
        // Entries with an empty eventId are left out of eventById, but they still raise the
        // created_at high-water mark.
        own.forEach { request ->
            if (request.eventId.isNotEmpty()) {
                eventById[request.eventId] = request
            }
            latestCreatedAt = maxOf(latestCreatedAt, request.createdAt)
        }
        listState.value = own.sortedByDescending { it.createdAt }
    }

    private suspend fun loadAuthors(): List<FeedRequest> {
        // latestReplaceable reduces the query result to the events that are then decoded. Events
        // that fail to decode are dropped.
        val events = latestReplaceable(client.query(authorFilter()))
        events.forEach { event -> latestCreatedAt = maxOf(latestCreatedAt, event.createdAt) }
        return events
            .mapNotNull { event -> resolveEvent(event) }
            .sortedByDescending { it.createdAt }
    }

    /**
     * Other authors' events are decoded without a verifier and are not stored in eventById or
     * listState.
     */
    private suspend fun fetchAuthorEvents(authorHex: String): List<FeedRequest> {
        if (authorHex == keys.publicKeyHex()) {
            runSync()
            return listState.value ?: emptyList()
        }
        val filter = Filter().kind(Kind(30000u)).author(PublicKey.parse(authorHex))
        return latestReplaceable(client.query(filter))
            .mapNotNull { event -> EventPair.parseEvent(event, null, false) }
            .sortedByDescending { it.createdAt }
    }

    /**
     * Own kind 30000 addresses are served from listState. A miss returns null unless forceRefresh
     * is set, and then a relay sync is run under the identifier lock.
     */
    override suspend fun loadList(address: ListAddress, forceRefresh: Boolean): FeedRequest? {
        if (address.pubkey == keys.publicKeyHex() && address.kind == 30000) {
            runSync()
            listState.value?.find { request -> request.address == address }?.let { return it }
            if (!forceRefresh) return null
            return lockFor(address.identifier).withLock {
                // The lookup is checked again after taking the lock, because a concurrent caller
                // may have loaded the same list while this one waited.
                listState.value?.find { request -> request.address == address }?.let { return@withLock it }
                val filter = authorFilter().identifier(address.identifier)
                // supervisorScope keeps a failing child of the sync from cancelling this caller's
                // scope.
                supervisorScope { client.sync(filter, relays, timeout) }
                val latest = client.query(filter)
                    .maxByOrNull { event -> event.createdAt }
                    ?: return@withLock null
                val resolved = resolveEvent(latest) ?: return@withLock null
                cacheList(resolved)
                flushPending()
                resolved
            }
        }

        val filter = Filter()
            .kind(Kind(address.kind.toUShort()))
            .author(PublicKey.parse(address.pubkey))
            .identifier(address.identifier)
        if (forceRefresh) {
            // The throttle key is the whole address, so a forced refresh of the same list within
            // 600 seconds only reads the local store.
            subscriptionCache.run("list:$address", false) {
                client.sync(filter, relaysFor(address.pubkey), timeout)
            }
        }
        val latest = client.query(filter).maxByOrNull { event -> event.createdAt } ?: return null
        return EventPair.parseEvent(latest, null, false)
    }

    /**
     * existsOnRelay runs before the lock is taken because it calls refreshFromStore, which takes
     * the same non-reentrant per-identifier Mutex.
     */
    override suspend fun setMembership(address: ListAddress, targetHex: String, inList: Boolean): ListWriteResult {
        scheduleWriteSync()
        if (!existsOnRelay(address.identifier)) return ListWriteResult.Failed
        return lockFor(address.identifier).withLock {
            applyMembership(address, targetHex, inList)
        }
    }

    private suspend fun applyMembership(address: ListAddress, targetHex: String, inList: Boolean): ListWriteResult {
        runSync()
        val current = listState.value?.find { request ->
            request.address == address
        } ?: return ListWriteResult.Failed
        val members = current.members
        if (current.readOnly) return ListWriteResult.ReadOnly
        // Adding or removing a member that is already in the wanted state publishes nothing. For
        // example, members [a, b] with target b and inList true gives Success at once.
        if (members.contains(targetHex) == inList) return ListWriteResult.Success
        return publishList(
            current.copy(members = if (inList) members + targetHex else members - targetHex)
        )
    }

    override suspend fun updateList(
        address: ListAddress,
        request: String,
        description: String,
        isPrivate: Boolean
    ): ListWriteResult {
        scheduleWriteSync()
        if (!existsOnRelay(address.identifier)) return ListWriteResult.Failed
        return lockFor(address.identifier).withLock {
            applyListUpdate(address, request, description, isPrivate)
        }
    }

    private suspend fun applyListUpdate(
        address: ListAddress,
        name: String,
        description: String,
        isPrivate: Boolean
    ): ListWriteResult {
        runSync()
        val existing = listState.value?.find { request ->
            request.address == address
        } ?: return ListWriteResult.Failed
        // Only the name, description and privacy flag change; members and address are kept from
        // the current state.
        return publishList(existing.copy(name = name, description = description, isPrivate = isPrivate))
    }

    override suspend fun saveList(list: FeedRequest): ListWriteResult {
        scheduleWriteSync()
        if (!existsOnRelay(list.address.identifier)) return ListWriteResult.Failed
        return lockFor(list.address.identifier).withLock {
            publishList(list)
        }
    }

    override suspend fun removeList(list: FeedRequest): ListWriteResult {
        scheduleWriteSync()
        if (!existsOnRelay(list.address.identifier)) return ListWriteResult.Failed
        return lockFor(list.address.identifier).withLock {
            deleteList(list)
        }
    }

    /**
     * The list is removed from the state before anything is published, so observers see the
     * deletion at once; any failure puts the previous entry back.
     */
    private suspend fun deleteList(list: FeedRequest): ListWriteResult {
        runSync()
        val existing = listState.value?.find { request -> request.address == list.address }
        listState.update { current ->
            (current ?: emptyList()).filterNot { request -> request.address == list.address }
        }
        val published = try {
            // The deletion's created_at is later than both the stored and the passed versions. For
            // example, with latestCreatedAt 1000, clock 990 and versions 1005 and 1003, it becomes
            // 1006.
            val deletedAt = nextTimestamp(maxOf(existing?.createdAt ?: 0L, list.createdAt))
            coroutineScope {
                // A kind 5 event with an "a" tag of kind:pubkey:identifier. Only the publish
                // result of the replacement below decides success.
                publisher(
                    EventBuilder(Kind(5u), "")
                        .tags(
                            listOf(
                                Tag.parse(
                                    listOf(
                                        "a",
                                        "${list.address.kind}:${list.address.pubkey}:${list.address.identifier}"
                                    )
                                )
                            )
                        )
                        .customCreatedAt(Timestamp.fromSecs(deletedAt.toULong()))
                )
            }
            // An empty replacement supersedes the list on relays that ignore deletions.
            val nextTimestamp = nextTimestamp(0L)
            // Because nextTimestamp has just raised latestCreatedAt, this empty event is always at
            // least one second newer than the deletion.
            val deletionBuilder =
                EventBuilder(Kind(30000u), "")
                    .tags(listOf(Tag.parse(listOf("d", list.address.identifier))))
                    .customCreatedAt(Timestamp.fromSecs(nextTimestamp.toULong()))
            publisher(deletionBuilder).hasSuccessRelays()
        } catch (e: CancellationException) {
            removeFromCache(list.address, existing)
            throw e
        } catch (e: Exception) {
            false
        }
        if (!published) {
            removeFromCache(list.address, existing)
            flushPending()
            return ListWriteResult.Failed
        }
        // Only after a successful publish are the decoded copies of every version of this address
        // dropped from the id cache.
        eventById.entries.removeAll { entry ->
            entry.value.address == list.address
        }
        flushPending()
        return ListWriteResult.Success
    }

    /**
     * The returned value reports whether the relay sync succeeded, not whether any list changed.
     * flushPending runs only when something changed.
     */
    override suspend fun refreshLists(): Boolean {
        val synced = supervisorScope { client.sync(authorFilter(), relays, timeout) }
        val identifiers = latestReplaceable(client.query(authorFilter()))
            .mapNotNull { event -> event.tagValue("d") }
        var changed = false
        // Each identifier is refreshed under its own lock. No lock is held here, so
        // refreshFromStore can take them without deadlocking.
        for (identifier in identifiers) {
            if (refreshFromStore(identifier)) {
                changed = true
            }
        }
        if (changed) {
            flushPending()
        }
        return synced
    }

    override suspend fun relaysFor(authorHex: String): List<String> {
        // Per-author relays from cacheStore are placed before the defaults only when lockFactory()
        // returns true.
        if (!lockFactory()) return relays
        return cacheStore.loadRelays(authorHex) + relays
    }

    // Before a write, waits (bounded by the timeout) for the first sync of own lists.
    private suspend fun scheduleWriteSync() {
        // withTimeout throws if the first sync has not finished within six seconds, and that
        // cancels the write before any state is touched.
        if (ownCache != null && !pendingQueue.isCompleted) {
            logger.log("write")
            observeLists()
            withTimeout(timeout.toMillis()) { pendingQueue.await() }
        }
    }

    /**
     * A cached hit returns the stored request as it is, including an eventId filled in by
     * publishList.
     */
    private suspend fun resolveEvent(event: Event): FeedRequest? {
        eventById[event.id]?.let { existing ->
            return existing
        }
        val resolved = EventPair.parseEvent(event, signatureVerifier, false) ?: return null
        if (!resolved.readOnly) {
            eventById[event.id] = resolved
        }
        return resolved
    }

    // Returns true when offline or when the relay fetch succeeded; false aborts the write.
    private suspend fun existsOnRelay(identifier: String): Boolean {
        // When disconnected, the write goes ahead on local state alone. Later steps still depend
        // on publish succeeding.
        if (!client.isConnected()) return true
        runSync()
        val result = client.fetchEventsWithTimeout(authorFilter().identifier(identifier), timeout)
        if (result.error != null) return false
        if (refreshFromStore(identifier)) {
            flushPending()
        }
        return true
    }

    // Applies the newest stored event for the identifier; returns whether the cached state changed.
    private suspend fun refreshFromStore(identifier: String): Boolean = lockFor(identifier).withLock {
        val latest = client.query(authorFilter().identifier(identifier))
            .maxByOrNull { event -> event.createdAt }
            ?: return@withLock false
        latestCreatedAt = maxOf(latestCreatedAt, latest.createdAt)
        val existing = listState.value?.find { request -> request.address.identifier == identifier }
        // Equal or older created_at values are ignored, so an event already applied, or an own
        // publish newer than the store, is never overwritten.
        if (existing != null && latest.createdAt <= existing.createdAt) return@withLock false
        val resolved = resolveEvent(latest)
        // A newer event that does not decode removes the existing entry and counts as a change.
        if (resolved == null) {
            if (existing == null) return@withLock false
            listState.update { current ->
                (current ?: emptyList()).filterNot { request -> request.address.identifier == identifier }
            }
            return@withLock true
        }
        cacheList(resolved)
        true
    }

    private suspend fun publishList(request: FeedRequest): ListWriteResult {
        runSync()
        val existing = listState.value?.find { candidate ->
            candidate.address == request.address
        }
        if (existing != null && existing.readOnly) return ListWriteResult.ReadOnly
        // Stored created_at plus at least one second, so relays treat the new replaceable event as
        // the newer version.
        val timestamp = nextTimestamp(existing?.createdAt ?: 0L)
        val event = request.copy(
            author = keys.publicKeyHex(),
            createdAt = timestamp,
            readOnly = false,
            eventId = "",
        )

        // The state is updated before the publish. The entry has an empty eventId until the relay
        // result supplies one.
        cacheList(event)

        val result = try {
            val (tags, content) = EventPair.buildTags(event, signatureVerifier)
            val builder =
                EventBuilder(Kind(30000u), content)
                    .tags(tags.map { parts -> Tag.parse(parts) })
                    .customCreatedAt(Timestamp.fromSecs(timestamp.toULong()))
            publisher(builder)
        } catch (e: CancellationException) {
            removeFromCache(request.address, existing)
            throw e
        } catch (e: Exception) {
            null
        }
        // A null result means encoding or publishing threw; both that case and a failed result
        // roll back to the previous version.
        if (result != null && result.hasSuccessRelays()) {
            val persisted = event.copy(eventId = result.eventId)
            eventById[result.eventId] = persisted
            cacheList(persisted)
            flushPending()
            return ListWriteResult.Success
        }
        removeFromCache(request.address, existing)
        flushPending()
        return ListWriteResult.Failed
    }

    /**
     * Any entry with the same address is replaced, and the list stays sorted newest first.
     */
    private fun cacheList(request: FeedRequest) {
        latestCreatedAt = maxOf(latestCreatedAt, request.createdAt)
        listState.update { current ->
            (listOf(request) + (current ?: emptyList()).filterNot { it.address == request.address })
                .sortedByDescending { it.createdAt }
        }
    }

    // Drops the entry for the address and restores the previous version, if any.
    private fun removeFromCache(
        address: ListAddress,
        fallback: FeedRequest?,
    ) {
        // With a null fallback the address simply disappears, which undoes an optimistic insert of
        // a list that is new.
        listState.update { current ->
            ((current ?: emptyList()).filterNot { request -> request.address == address } + listOfNotNull(fallback))
                .sortedByDescending { it.createdAt }
        }
    }

    /**
     * Without a remoteListFetcher nothing is saved. writeMutex orders the saves, and the snapshot
     * is read inside the lock so that a later save never writes older state.
     */
    private suspend fun flushPending() {
        val fetcher = remoteListFetcher ?: return
        writeMutex.withLock {
            val currentList = listState.value ?: return@withLock
            coroutineScope {
                fetcher.save(keys.publicKeyHex(), currentList)
            }
        }
    }

    // Strictly increasing created_at so a new replaceable event always supersedes the previous one.
    private fun nextTimestamp(floor: Long): Long {
        // The result is the largest of clock(), latestCreatedAt + 1 and floor + 1. For example,
        // with clock 1000, latest 1000 and floor 1005, it gives 1006.
        latestCreatedAt =
            maxOf(clock(), maxOf(latestCreatedAt + 1, floor + 1))
        return latestCreatedAt
    }

    /**
     * computeIfAbsent on the ConcurrentHashMap means concurrent callers for one identifier always
     * share the same Mutex.
     */
    private fun lockFor(identifier: String): Mutex = keyLocks.computeIfAbsent(identifier) {
        Mutex()
    }

    private fun authorFilter(): Filter = Filter().kind(Kind(30000u)).author(PublicKey.parse(keys.publicKeyHex()))
}
