/*
 * Keeps a shared map of reaction, repost and reply counts per event id, filled by count requests
 * to relays. Ids placed in one of two queues are taken in batches of up to twenty by processQueue,
 * then counted by fetchBatch and countOnRelays on each connected relay not marked failing, and the
 * results are published to the state flow. When no relay was reachable, or some configured relays
 * have not connected yet, processQueue starts a rescan loop. That loop requeues the failed ids and
 * recounts ids on relays that connect later. The mutex guards the plain collections these
 * coroutines share, and addCount lets local actions adjust counts before the relays report them.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import unnamed.EventCounts as Ratio
import unnamed.RelayManager as RelayClient
import unnamed.RelayTimeoutException as RelayRequestException

/**
 * Counts reactions, reposts and replies of events on the connected relays.
 * Relays that fail twice in a row are skipped from then on.
 */
class SubscriptionManager(
    client: RelayClient,
    val scope: CoroutineScope,
    val configuredRelays: suspend () -> List<String>,
    val options: SessionOptions
) : Session2 {

    val connectedRelays: suspend () -> List<String> = { client.connectedRelays() }
    val reqClient: suspend (String, Filter) -> Long = { relay, filter -> client.count(relay, filter) }
    /**
     * Seconds, not milliseconds; every timestamp in lastSeenTimestamps uses this unit.
     */
    val timeProvider: () -> Long = { System.currentTimeMillis() / 1000 }

    /**
     * Event id to its counts; countOnRelays, updateSourceVolume and addCount write it, and
     * observers read the read-only view below.
     */
    val _state = MutableStateFlow<Map<String, Ratio>>(emptyMap())
    val state = _state.asStateFlow()
    val mutex = Mutex()
    /**
     * Written by processQueue and recount under the mutex; a counted id or one with more relays
     * pending is stored 280 seconds earlier than an id no relay had counts for.
     */
    val lastSeenTimestamps = ConcurrentHashMap<String, Long>()

    // Ids whose counts are currently being requested
    val inFlightIds = HashSet<String>()
    /**
     * Non-immediate: processQueue waits 150 ms before each take, so ids added in quick succession
     * share a batch.
     */
    val debouncedQueue = RequestQueue(false)
    val immediateQueue = RequestQueue(true)
    /**
     * A relay lands here after two consecutive batches with a failure and no success;
     * countOnRelay, fetchBatch and rescan then leave it out.
     */
    val failingRelays: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

    // Consecutive failures per relay
    val pendingRetries = ConcurrentHashMap<String, AtomicInteger>()
    /**
     * rescan only retries or recounts ids found in the union of these two sets, so an id in
     * neither is dropped from retries.
     */
    var lastFetchedSources = emptySet<String>()
    var processedSources = lastFetchedSources

    // Relays an id has already been counted on, kept while more relays may still connect
    val queriedRelays = HashMap<String, MutableSet<String>>()
    /**
     * Ids whose batch got a null FetchResult, either because no relay was connected or because the
     * fetch threw; rescan moves them back to the debounced queue.
     */
    val retryIds = LinkedHashSet<String>()

    // Configured relays that did not connect during the last rescan
    val missingRelays = HashSet<String>()
    /**
     * At most one rescan loop runs; it is set in processQueue and cleared by rescan, both under
     * the mutex.
     */
    var rescanJob: Job? = null
    /**
     * processQueue resets this to 60 on each triggering batch, and each rescan pass takes one off,
     * so a loop lasts at least 60 × 250 ms = 15 seconds unless it finishes earlier.
     */
    var remainingScans = 0

    /**
     * The relay an event was found at, by event id (null when none is known); the article screen
     * sets it, and refreshMetadata counts the id on that relay as well.
     */
    val relayHints: MutableMap<String, String?> = java.util.Collections.synchronizedMap(HashMap<String, String?>())

    /**
     * Bounds the count requests in flight per relay (six at a time, immediate batches served
     * first); ArticleValueLoader.fetchIfMissing counts on a relay through it.
     */
    val limiter = KeyedRateLimiter()

    companion object {
        // The order matters: countOnRelays builds EventCounts from positions 0, 1 and 2 as
        // reactions, reposts and replies.
        val FILTERS: List<List<UShort>> = listOf(
            listOf<UShort>(7u),
            listOf<UShort>(6u),
            listOf<UShort>(1u, 1111u)
        )
        val requestTimeout: Duration = Duration.ofSeconds(5L)

        // A null never wins: (null, 5) gives 5, (3, 5) gives 5, and (null, null) stays null.
        fun maxOfNullable(first: Long?, second: Long?): Long? {
            if (first == null) {
                return second
            }
            if (second == null) {
                return first
            }
            return maxOf(first, second)
        }

        // Field by field, it keeps the larger count, so one relay's lower or missing number never
        // hides another's. For example, (3, null, 2) merged with (1, 4, null) gives (3, 4, 2).
        fun merge(existing: Ratio?, update: Ratio): Ratio {
            if (existing == null) {
                return update
            }
            return Ratio(
                maxOfNullable(existing.reactions, update.reactions),
                maxOfNullable(existing.reposts, update.reposts),
                maxOfNullable(existing.replies, update.replies)
            )
        }
    }

    /**
     * Returns null when the relay is skipped or the request fails. It records the outcome in the
     * batch, and countOnRelays later uses that to decide the relay's failure streak.
     */
    suspend fun countOnRelay(
        url: String,
        filter: Filter,
        batch: CountBatch
    ): Long? {
        // Skip relays that keep failing or already failed in this batch
        if (url in failingRelays || url in batch.skippedRelays) {
            // The request is never sent, and nothing is recorded for the relay.
            return null
        }
        return try {
            val count = reqClient(url, filter)
            batch.succeededRelays.add(url)
            count
        } catch (e: CancellationException) {
            // Rethrown so cancelling the batch stops it instead of being recorded as a relay
            // failure.
            throw e
        } catch (e: RelayRequestException) {
            // A RelayRequestException also skips the relay for the rest of this batch, so its
            // remaining filters and ids send no more requests; other exceptions only mark it
            // failed.
            batch.skippedRelays.add(url)
            batch.failedRelays.add(url)
            null
        } catch (e: Exception) {
            batch.failedRelays.add(url)
            null
        }
    }

    /**
     * Updates the counts of an event for the given event kind.
     */
    fun updateSourceVolume(delta: Long, kind: Int, eventId: String) {
        _state.update { currentState ->
            val stats = currentState[eventId] ?: Ratio.DEFAULT_STATS
            val (reactions, reposts, replies) = when (kind) {
                // A missing count is treated as 0, and the result is clamped at 0; a reply count
                // of 0 with delta -1 stays 0.
                1 -> stats.copy(replies = maxOf(0L, (stats.replies ?: 0L) + delta))
                6 -> stats.copy(reposts = maxOf(0L, (stats.reposts ?: 0L) + delta))
                7 -> stats.copy(reactions = maxOf(0L, (stats.reactions ?: 0L) + delta))
                else -> stats
            }

            val newStats = Ratio(reactions, reposts, replies)
            // An unhandled kind still stores an entry, falling back to DEFAULT_STATS when the id
            // had none.
            val newMap = currentState + (eventId to newStats)

            newMap
        }
        // Forces the next request to fetch the event again
        lastSeenTimestamps.remove(eventId)
    }

    /**
     * The note actions' count change (NoteActions): a reaction (7), a repost (6, or 16 for the
     * generic repost of articles and polls) or a reply (1) added (+1) or taken back (-1) before the
     * relays confirm it; a generic repost counts as a repost.
     */
    fun addCount(delta: Long, kind: Int, eventId: String) {
        // Any other kind goes through unchanged, and updateSourceVolume ignores every kind except
        // 1, 6 and 7.
        updateSourceVolume(delta, if (kind == 16) 6 else kind, eventId)
    }

    // Waits up to two seconds for at least one connected relay
    suspend fun awaitConnectedRelays(): List<String> {
        var waited = 0L
        var relays = connectedRelays()
        // Polls every 250 ms, at most eight times, and may still return an empty list.
        while (relays.isEmpty() && waited < 2000L) {
            delay(250L)
            waited += 250L
            relays = connectedRelays()
        }
        return relays
    }

    suspend fun fetchBatch(ids: List<String>, immediate: Boolean): FetchResult? {
        val connected = awaitConnectedRelays()
        if (connected.isEmpty()) {
            // A null result is the only case processQueue puts the ids back for retry.
            return null
        }
        val configured = configuredRelays()
        // missingRelays is a plain set that rescan also writes, hence the lock. Relays are pending
        // when they are configured but not connected, not failing, and not given up on by an
        // earlier rescan.
        val hasPendingRelays = mutex.withLock {
            missingRelays.removeAll(connected.toSet())
            configured.any { it !in connected && it !in failingRelays && it !in missingRelays }
        }
        val relays = connected.filter { it !in failingRelays }
        // If every connected relay is failing, the result is still non-null but counts nothing.
        val countedIds = if (relays.isEmpty()) {
            emptySet()
        } else {
            // mergeAll is false, so each id's counts replace the stored ones instead of being
            // merged with them.
            countOnRelays(ids, relays, immediate, false)
        }
        return FetchResult(relays.toSet(), hasPendingRelays, countedIds)
    }

    suspend fun countOnRelays(
        ids: List<String>,
        relays: List<String>,
        immediate: Boolean,
        mergeAll: Boolean
    ): Set<String> {
        val batch = CountBatch()
        // One coroutine per relay, each going through the ids in order with three requests per id;
        // coroutineScope returns only when all of them finish.
        coroutineScope {
            for (relay in relays) {
                launch {
                    for (id in ids) {
                        val counts = FILTERS.map { kinds ->
                            val filter = Filter().kinds(kinds.map { Kind(it) }).event(EventId.parse(id))
                            countOnRelay(relay, filter, batch)
                        }
                        // An id gets nothing from a relay where all three requests were skipped or
                        // failed.
                        if (counts.all { it == null }) continue
                        val ratio = Ratio(counts[0], counts[1], counts[2])
                        // Relay coroutines run at once, so per-id results are merged under a lock,
                        // keeping the largest count across relays.
                        synchronized(batch.counts) {
                            batch.counts[id] = merge(batch.counts[id], ratio)
                        }
                        batch.countedIds.add(id)
                    }
                }
            }
        }
        val counts = synchronized(batch.counts) {
            HashMap(batch.counts)
        }
        if (counts.isNotEmpty()) {
            _state.update { currentState ->
                currentState + counts.mapValues { (id, ratio) ->
                    if (mergeAll) merge(currentState[id], ratio) else ratio
                }
            }
        }
        for (relay in relays) {
            val failures = pendingRetries.computeIfAbsent(relay) { AtomicInteger(0) }
            // Any success in the batch resets the streak, even if other requests to that relay
            // failed.
            if (relay in batch.succeededRelays) {
                failures.set(0)
                continue
            }
            // Two failing batches in a row, e.g. 1 then 2, mark the relay failing; a relay only
            // skipped keeps its count.
            if (relay in batch.failedRelays && failures.incrementAndGet() >= 2) {
                failingRelays.add(relay)
            }
        }
        return batch.countedIds
    }

    suspend fun processQueue(queue: RequestQueue) {
        while (true) {
            // Lets more ids gather before a batch is taken
            if (!queue.immediate) {
                delay(150L)
            }
            val batch = mutex.withLock {
                // Ids are marked in flight within the same lock, so rescan will not recount them
                // meanwhile.
                val batch = queue.pending.take(20)
                queue.pending.removeAll(batch.toSet())
                inFlightIds.addAll(batch)
                if (batch.isEmpty()) {
                    // Clearing the job under the lock that enqueuers use lets the next enqueue
                    // start a fresh processQueue.
                    queue.job = null
                }
                batch
            }
            if (batch.isEmpty()) {
                return
            }
            var result: FetchResult? = null
            try {
                result = fetchBatch(batch, queue.immediate)
            } finally {
                mutex.withLock {
                    val now = timeProvider()
                    val fetched = result
                    for (id in batch) {
                        inFlightIds.remove(id)
                        when {
                            fetched == null -> retryIds.add(id)
                            fetched.hasPendingRelays -> {
                                retryIds.remove(id)
                                lastSeenTimestamps[id] = now - 280L
                                // Remembers which relays already counted the id, so rescan only
                                // asks relays that connect later.
                                queriedRelays[id] = fetched.relays.toMutableSet()
                            }
                            id in fetched.countedIds -> {
                                retryIds.remove(id)
                                lastSeenTimestamps[id] = now - 280L
                                queriedRelays.remove(id)
                            }
                            else -> {
                                retryIds.remove(id)
                                lastSeenTimestamps[id] = now
                                queriedRelays.remove(id)
                            }
                        }
                    }
                    if (fetched == null || fetched.hasPendingRelays) {
                        remainingScans = 60
                        // Resetting remainingScans also extends a loop that is already running
                        // rather than starting a second one.
                        if (rescanJob == null) {
                            rescanJob = scope.launch { rescan() }
                        }
                    }
                }
            }
            // The emptiness check and the job reset share one lock, so an id added just before the
            // check is still processed.
            val drained = mutex.withLock {
                if (queue.pending.isEmpty()) {
                    queue.job = null
                    true
                } else {
                    false
                }
            }
            if (drained) {
                return
            }
        }
    }

    suspend fun recount(ids: List<String>, relays: List<String>) {
        try {
            // ids were marked in flight by rescan, and the finally block releases them even if
            // counting fails.
            countOnRelays(ids, relays, false, true)
        } finally {
            val configured = configuredRelays()
            mutex.withLock {
                val now = timeProvider()
                for (id in ids) {
                    inFlightIds.remove(id)
                    // Ids whose tracking was dropped, for example when rescan finished, only leave
                    // the in-flight set.
                    val queried = queriedRelays[id] ?: continue
                    queried.addAll(relays)
                    // Done once every configured relay was queried or is failing
                    if (configured.all { it in queried || it in failingRelays }) {
                        queriedRelays.remove(id)
                        // An entry removed meanwhile, e.g. by updateSourceVolume, is left absent
                        // so the id is fetched again.
                        if (lastSeenTimestamps.containsKey(id)) {
                            lastSeenTimestamps[id] = now
                        }
                    }
                }
            }
        }
    }

    // Periodically retries failed ids and recounts ids on relays that connected later
    suspend fun rescan() {
        while (true) {
            delay(250L)
            val connected = connectedRelays().toSet()
            val configured = configuredRelays()
            var retry: List<String> = emptyList()
            var recountIds: List<String> = emptyList()
            var newRelays: List<String> = emptyList()
            val done = mutex.withLock {
                val tracked = lastFetchedSources + processedSources
                if (connected.isNotEmpty()) {
                    // Retries wait until some relay is connected; untracked ids are dropped from
                    // retryIds here.
                    retry = retryIds.filter { it in tracked }
                    retryIds.clear()
                }
                val pending = LinkedHashMap<String, MutableSet<String>>()
                for ((id, queried) in queriedRelays) {
                    if (id in tracked && id !in inFlightIds) {
                        pending[id] = queried
                    }
                }
                newRelays = connected.filter { relay ->
                    relay !in failingRelays && pending.values.any { relay !in it }
                }
                if (newRelays.isNotEmpty()) {
                    recountIds = pending.filter { (_, queried) -> newRelays.any { it !in queried } }.keys.toList()
                    // Marked in flight so the next pass does not pick these ids again while
                    // recount runs.
                    inFlightIds.addAll(recountIds)
                }
                val finished = --remainingScans <= 0 || (retryIds.isEmpty() && queriedRelays.isEmpty())
                if (finished) {
                    rescanJob = null
                    // These relays stop counting as pending in fetchBatch until they connect, so
                    // they do not keep restarting rescans.
                    missingRelays.addAll(configured.filter { it !in connected })
                    queriedRelays.clear()
                    retryIds.clear()
                }
                finished
            }
            if (retry.isNotEmpty()) {
                // Enqueued in a separate coroutine so the loop does not wait for the mutex; starts
                // a debounced processQueue if none runs.
                scope.launch {
                    mutex.withLock {
                        debouncedQueue.pending.addAll(retry)
                        if (debouncedQueue.job == null) {
                            debouncedQueue.job = scope.launch { processQueue(debouncedQueue) }
                        }
                    }
                }
            }
            if (recountIds.isNotEmpty()) {
                // Runs inline, so the next pass begins only after this recount finishes.
                recount(recountIds, newRelays)
            }
            if (done) {
                return
            }
        }
    }
}
