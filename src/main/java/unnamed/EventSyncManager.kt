/*
 * Tracks per-key reply, repost and reaction counts fetched from relays and publishes them as one
 * immutable map in a state flow that is updated by compare-and-set. Keys enter through queues
 * drained by processQueue, which asks filterPending and updateCounters for fresh counts and
 * records which keys still wait for events. A single pollLoop job then re-checks the stored event
 * ids every 250 ms and re-probes keys whose events are still missing. Keys that keep failing are
 * put under a timed backoff or blocked outright. The mutex guards the pending bookkeeping, and
 * every suspending relay call runs outside it.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind as EventKind

class EventSyncManager(
    client: NostrClient2,
    val scope: CoroutineScope,
    val saver: RelaySnapshotLoader,
    val listener: SyncListener,
) : NostrClient {
    val store = RelaySnapshotLoader(client)
    val gateway: Provider = RelayRequestContinuation(client)
    val clock: Action = DefaultClock()

    /**
     * Maps each key to its counts; the whole map is replaced at once, so readers of stateAccess
     * always see a complete snapshot.
     */
    val state = MutableStateFlow<Map<String, EventCounts>>(emptyMap())
    val stateAccess = state.asStateFlow()

    /**
     * A kotlinx Mutex is not reentrant, so no code that holds it may call a method that locks it
     * again, such as updateCounters or removeStale.
     */
    val mutex = Mutex()
    val lastSeen = ConcurrentHashMap<String, Long>()
    /**
     * Keys currently being processed or re-probed; pollLoop skips them so a key is never handled
     * by two paths at once.
     */
    val seenIds = HashSet<String>()
    val queue = KeyQueue(false)
    val retryQueue = KeyQueue(true)
    val blocked = ConcurrentHashMap.newKeySet<String>()
    val missCounts = ConcurrentHashMap<String, AtomicInteger>()
    /**
     * Holds the clock time until which a key stays in backoff, not a count; isBlocked compares
     * against it.
     */
    val errorCounts = ConcurrentHashMap<String, Long>()
    /**
     * Counts consecutive backoff failures for a key; it is reset on any success.
     */
    val successCounts = ConcurrentHashMap<String, AtomicInteger>()

    var pendingKeys: Set<String> = emptySet()
    var pendingKeysView: Set<String> = pendingKeys
    val pendingEvents = HashMap<String, MutableSet<String>>()
    val pendingRemovals = LinkedHashSet<String>()
    val retryKeys = HashSet<String>()
    val deadlines = ConcurrentHashMap<String, Long>()
    var job: Job? = null
    var pendingRounds = 0

    /**
     * Returns the fetched count, or null when the key is skipped or the fetch fails. A key already
     * backed off in this request is not tried again, which keeps one failing key from being hit
     * repeatedly within a round.
     */
    suspend fun probeKey(
        key: String,
        filter: Filter,
        request: ArticleRequest,
    ): Long? {
        if (isBlocked(key) || request.backoff.contains(key)) {
            return null
        }
        return try {
            val count = gateway.fetch(key, filter).toLong()
            request.successes.add(key)
            count
        } catch (error: CancellationException) {
            // Rethrown so that coroutine cancellation reaches the caller instead of being recorded
            // as a failed fetch.
            throw error
        } catch (_: RelayRequestException) {
            request.backoff.add(key)
            request.errors.add(key)
            null
        } catch (_: Exception) {
            request.errors.add(key)
            null
        }
    }

    /**
     * Retries until the compare-and-set wins, so concurrent updates are not lost. A result below
     * zero is clamped, e.g. replies 3 with delta -5 gives 0. Any other kind leaves the counts
     * unchanged but still writes the entry.
     */
    fun addCount(
        delta: Long,
        kind: Int,
        key: String,
    ) {
        while (true) {
            val current = state.value
            var details = current[key] ?: EventCounts.DEFAULT
            when (kind) {
                1 -> details = details.copy(replies = (details.replies ?: 0L) + delta).let { if ((it.replies ?: 0L) >= 0L) it else it.copy(replies = 0L) }
                16, 6 -> details = details.copy(reposts = (details.reposts ?: 0L) + delta).let { if ((it.reposts ?: 0L) >= 0L) it else it.copy(reposts = 0L) }
                7 -> details = details.copy(reactions = (details.reactions ?: 0L) + delta).let { if ((it.reactions ?: 0L) >= 0L) it else it.copy(reactions = 0L) }
            }
            val next = current + (key to details)
            if (state.compareAndSet(current, next)) {
                lastSeen.remove(key)
                return
            }
        }
    }

    /**
     * Polls the store every 250 ms for up to 2000 ms, which is nine loads at most. It returns the
     * first non-empty result, or the empty list once the time is up.
     */
    suspend fun waitForEvents(): List<String> {
        val timeoutMs = 2000L
        val pollMs = 250L
        var waited = 0L

        while (true) {
            val found = store.load()
            if (found.isNotEmpty() || waited >= timeoutMs) {
                return found
            }

            delay(pollMs)
            waited += pollMs
        }
    }

    /**
     * Returns null when no events appeared in time. Otherwise it returns the non-blocked event
     * keys, whether some saved key is still absent (enabled), and the keys that updateCounters
     * reported as forced (options).
     */
    suspend fun filterPending(
        kinds: List<String>,
        cancel: Boolean,
    ): SetHolder? {
        val eventKeys = waitForEvents()
        if (eventKeys.isEmpty()) {
            return null
        }

        val savedKeys = saver.load()
        var hasMissing = false
        mutex.lock()
        try {
            // Keys that have now shown up no longer count as awaiting retry.
            retryKeys.removeAll(eventKeys.toSet())
            if (savedKeys.isNotEmpty()) {
                hasMissing = savedKeys.any { it !in eventKeys && !isBlocked(it) && it !in retryKeys }
            }
        } finally {
            mutex.unlock()
        }

        val filteredKeys = eventKeys.filter { !isBlocked(it) }
        val forcedKeys =
            if (filteredKeys.isEmpty()) {
                emptySet()
            } else {
                updateCounters(kinds, filteredKeys, cancel, false)
            }

        return SetHolder(
            entries = filteredKeys.toSet(),
            enabled = hasMissing,
            options = forcedKeys,
        )
    }

    /**
     * Runs runCounterTask to completion (coroutineScope waits for every child) and then merges the
     * collected counts into state. Forced keys, or all keys when reset is set, keep the larger of
     * the old and new value per field. Other keys take the new counts outright.
     */
    suspend fun updateCounters(
        list: List<String>,
        keys: List<String>,
        forced: Boolean,
        reset: Boolean,
    ): Set<String> {
        val request = ArticleRequest(9)
        coroutineScope {
            runCounterTask(keys, list, this@EventSyncManager, request, forced)
        }

        // Copies the counts under the same lock that guards request.counts, so the merge works on
        // a stable snapshot.
        val counts = synchronized(request.counts) { HashMap(request.counts) }
        if (counts.isNotEmpty()) {
            while (true) {
                val current = state.value
                val merged = counts.mapValues { (key, incoming) ->
                    val existing = current[key]
                    if (reset || key in request.forced) {
                        mergeRateLimits(existing, incoming)
                    } else {
                        incoming
                    }
                }
                if (state.compareAndSet(current, current + merged)) {
                    break
                }
            }
        }

        // Success is checked first, so a key that both succeeded and failed within one request is
        // treated as healthy.
        keys.forEach { key ->
            val misses = missCounts.computeIfAbsent(key) { AtomicInteger() }
            val successes = successCounts.computeIfAbsent(key) { AtomicInteger() }
            when {
                key in request.successes -> {
                    misses.set(0)
                    successes.set(0)
                    errorCounts.remove(key)
                }
                key in request.backoff -> {
                    val streak = successes.incrementAndGet()
                    if (streak >= 2) {
                        // Exponential backoff starting at 60, capped at 900
                        val over = streak - 2
                        // The shift is capped at 10 so it cannot overflow. A streak of 2 gives 60,
                        // 3 gives 120 and 5 gives 480, while 6 would give 960 and is capped to
                        // 900.
                        val base = 60L shl minOf(over, 10)
                        errorCounts[key] = clock.now() + minOf(base, 900L)
                    }
                }
                key in request.errors -> {
                    // A second failure in a row blocks the key; nothing in this class removes keys
                    // from blocked.
                    if (misses.incrementAndGet() >= 2) {
                        blocked.add(key)
                    }
                }
            }
        }

        return request.forced
    }

    /**
     * Drains the queue in batches of 20. Queues that are not immediate wait 150 ms first, so that
     * more keys can collect into one batch.
     */
    suspend fun processQueue(queue: KeyQueue) {
        while (true) {
            if (!queue.immediate) {
                delay(150L)
            }

            val batch =
                mutex.lock().run {
                    try {
                        val next = queue.keys.take(20)
                        queue.keys.removeAll(next.toSet())
                        // Marks the batch as in flight so pollLoop leaves these keys alone until
                        // the results are recorded.
                        seenIds.addAll(next)
                        if (next.isEmpty()) {
                            // Clearing the worker while the lock is held lets the next enqueue
                            // start a fresh worker.
                            queue.worker = null
                        }
                        next
                    } finally {
                        mutex.unlock()
                    }
                }

            if (batch.isEmpty()) {
                return
            }

            var result: SetHolder? = null
            var error: Throwable? = null
            // A failure is held back so the batch bookkeeping below still runs and seenIds is
            // cleared before the error is rethrown.
            try {
                result = filterPending(batch, queue.immediate)
            } catch (t: Throwable) {
                error = t
            }

            mutex.lock()
            try {
                val now = clock.now()
                batch.forEach { key ->
                    seenIds.remove(key)
                    if (result == null) {
                        // With no events found, the key is handed to pollLoop, which passes it to
                        // scheduleSave.
                        pendingRemovals.add(key)
                        return@forEach
                    }
                    if (result.enabled) {
                        pendingRemovals.remove(key)
                        // Backdates lastSeen by 280 so the key is treated as not freshly seen,
                        // unlike the plain case that stores now.
                        lastSeen[key] = now - 280L
                        pendingEvents[key] = result.entries.toMutableSet()
                    } else if (result.options.contains(key)) {
                        pendingRemovals.remove(key)
                        lastSeen[key] = now - 280L
                        pendingEvents.remove(key)
                    } else {
                        pendingRemovals.remove(key)
                        lastSeen[key] = now
                        pendingEvents.remove(key)
                    }
                }
                if (result == null || result.enabled) {
                    // Gives pollLoop 60 more rounds, about 15 s at 250 ms each. Only one loop
                    // runs, because job is checked and set under the mutex.
                    pendingRounds = 60
                    if (job == null) {
                        job = scope.launch { pollLoop() }
                    }
                }
            } finally {
                mutex.unlock()
            }

            if (error != null) {
                throw error
            }

            var drained = false
            mutex.lock()
            try {
                drained = queue.keys.isEmpty()
                if (drained) {
                    queue.worker = null
                }
            } finally {
                mutex.unlock()
            }

            if (drained) {
                return
            }
        }
    }

    fun scheduleSave(
        collection: Collection<String>,
        force: Boolean,
        flag: Boolean,
    ) {
        val j =
            RecentNamesUpdater(
                this,
                force,
                flag,
                collection,
            )
        scope.launch(block = j)
    }

    /**
     * Re-probes keys whose events are still missing, with reset on so existing counts are never
     * lowered. The finally block clears the in-flight marks even if the update throws.
     */
    suspend fun removeStale(
        keys: List<String>,
        extra: List<String>,
    ) {
        try {
            updateCounters(keys, extra, false, true)
        } finally {
            val slice = saver.load()
            mutex.lock()
            try {
                val now = clock.now()
                for (key in keys) {
                    seenIds.remove(key)
                    val entries = pendingEvents[key] ?: continue
                    entries.addAll(extra)
                    // Keeps the key pending while any saved, non-blocked id is still missing from
                    // its collected set.
                    if (slice.isNotEmpty()) {
                        val remaining = slice.any { it !in entries && !isBlocked(it) }
                        if (remaining) {
                            continue
                        }
                    }
                    pendingEvents.remove(key)
                    // Refreshes the time only for keys already tracked, so no new entries are
                    // added here.
                    if (lastSeen.containsKey(key)) {
                        lastSeen[key] = now
                    }
                }
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * True when the key is blocked for good or its backoff time has not yet passed.
     */
    fun isBlocked(key: String): Boolean {
        if (key in blocked) {
            return true
        }
        val until = errorCounts[key] ?: return false
        return clock.now() < until
    }

    /**
     * Each round collects work under the mutex and runs scheduleSave and removeStale after
     * releasing it, because removeStale locks the same non-reentrant mutex.
     */
    suspend fun pollLoop() {
        delay(250L)
        var lastIds = store.load().toSet()
        var latestIds = saver.load()

        while (true) {
            var removalKeys: List<String> = emptyList()
            var removalKeysOnly: List<String> = emptyList()
            var updaterKeys: List<String> = emptyList()
            var shouldStop = false

            mutex.lock()
            try {
                val activeKeys = pendingKeys + pendingKeysView
                if (lastIds.isNotEmpty()) {
                    // Removals are only passed on once the store holds some events.
                    removalKeys = pendingRemovals.filter { it in activeKeys }
                    pendingRemovals.clear()
                }

                val pending =
                    pendingEvents
                        .filterKeys { it in activeKeys && it !in seenIds }

                val missing = mutableListOf<String>()
                for (key in lastIds) {
                    if (isBlocked(key)) {
                        continue
                    }
                    // An event id counts as missing if at least one pending key has not yet
                    // collected it.
                    if (pending.values.any { key !in it }) {
                        missing.add(key)
                    }
                }
                updaterKeys = missing

                if (missing.isNotEmpty()) {
                    removalKeysOnly =
                        pending
                            .filterValues { entries -> missing.any { it !in entries } }
                            .keys
                            .toList()
                    // These keys are in flight until removeStale clears them in its finally block.
                    seenIds.addAll(removalKeysOnly)
                }

                pendingRounds -= 1
                // Stops when the rounds run out or nothing is left pending.
                shouldStop = pendingRounds <= 0 || (pendingRemovals.isEmpty() && pendingEvents.isEmpty())
                if (shouldStop) {
                    job = null
                    val missingSet = lastIds
                    // Saved ids that never appeared in the store become retry keys, and
                    // filterPending then stops reporting them as missing.
                    val missingIds = latestIds.filter { it !in missingSet }
                    retryKeys.addAll(missingIds)
                    pendingEvents.clear()
                    pendingRemovals.clear()
                }
            } finally {
                mutex.unlock()
            }

            if (removalKeys.isNotEmpty()) {
                scheduleSave(removalKeys, false, false)
            }

            if (removalKeysOnly.isNotEmpty()) {
                removeStale(removalKeysOnly, updaterKeys)
            }

            if (shouldStop) {
                return
            }

            delay(250L)
            lastIds = store.load().toSet()
            latestIds = saver.load()
        }
    }

    companion object {
        val kindGroups =
            listOf(
                listOf(EventKind(7u)),
                listOf(EventKind(6u)),
                listOf(EventKind(1u), EventKind(1111u)),
            )

        val TIMEOUT: Duration = Duration.ofSeconds(5)

        /**
         * Null counts as having no value, e.g. null and 4 give 4, while 3 and 7 give 7.
         */
        fun Long?.maxLong(other: Long?): Long? {
            return when {
                this == null -> other
                other == null -> this
                else -> maxOf(this, other)
            }
        }

        /**
         * Merges field by field, keeping the larger value. For example, existing reactions 5 and
         * incoming 3 keep 5. With no existing entry the incoming counts are used unchanged.
         */
        fun mergeRateLimits(
            existing: EventCounts?,
            incoming: EventCounts,
        ): EventCounts {
            if (existing == null) {
                return incoming
            }

            return EventCounts(
                reactions = existing.reactions.maxLong(incoming.reactions),
                reposts = existing.reposts.maxLong(incoming.reposts),
                replies = existing.replies.maxLong(incoming.replies),
            )
        }
    }
}
