/*
 * Hands out shared relay connections: fetchRelays cleans the URL list and calls trimCache, which
 * counts users per relay, reuses idle relays, evicts the oldest idle one once eight are held, and
 * registers a deferred for each new connection so concurrent callers await it rather than
 * connecting twice. State changes happen under one mutex, while connecting and disconnecting
 * happen outside it, and their outcome is applied in a second locked pass. Evicted or stale relays
 * stay in tombstones until dispatchRemoval runs after their disconnect. evictKeys releases what
 * trimCache acquired.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlin.time.TimeSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import rust.nostr.sdk.RelayUrl

/**
 Shares relay connections through reference counts and keeps a small LRU of idle relays
 */
class RelaySubscriptionCache(val relayClient: RelayManager) {
    /**
     * Compared with the value read at the start of trimCache; if it differs when a connection
     * finishes, the result is treated as stale and the relay is not kept.
     */
    var generation = 0L
    private val settings = relayClient.scope
    private val mutex = Mutex()

    // shared state, guarded by the mutex
    private val refCounts = HashMap<String, Int>() // relays in use, with their number of users
    private val lruEntries = LinkedHashMap<String, Job>() // idle relays kept open, oldest first
    private val inFlight = HashMap<String, CompletableDeferred<Boolean>>() // relays currently connecting
    private val counter = MutableStateFlow(0L) // bumped whenever a failed connection frees its slot
    private val tombstones = HashMap<String, Int>() // evicted relays whose disconnect is still pending

    // published snapshot
    @Volatile
    var keys: Set<String> = emptySet()

    /**
     * Each call removes one tombstone per key, so a relay evicted twice stays in keys until both
     * disconnects are done; keys without a tombstone are skipped.
     */
    suspend fun dispatchRemoval(list: List<String>) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                for (key in list) {
                    val count = tombstones[key] ?: continue
                    if (count > 1) tombstones[key] = count - 1 else tombstones.remove(key)
                }
                rebuildKeySet()
            }
        }
    }

    /**
     * Callers hold the mutex. A new set is assigned instead of mutating the old one, so readers of
     * the volatile keys outside the lock see a complete snapshot.
     */
    fun rebuildKeySet() {
        val refKeys = HashSet<String>().apply {
            addAll(refCounts.keys)
            removeAll(inFlight.keys)
            addAll(lruEntries.keys)
        }

        keys = LinkedHashSet<String>().apply {
            addAll(refCounts.keys)
            addAll(lruEntries.keys)
            addAll(tombstones.keys)
        }
    }

    /**
     * Releases one reference per list entry; a count of 1 drops the key, and unknown keys are
     * ignored. The relay is not moved into lruEntries here.
     */
    suspend fun evictKeys(list: List<String>) {
        if (list.isNotEmpty()) {
            withContext(Dispatchers.IO) {
                mutex.withLock {
                    for (key in list) {
                        val count = refCounts[key] ?: continue
                        if (count > 1) refCounts[key] = count - 1 else refCounts.remove(key)
                    }
                    rebuildKeySet()
                }
            }
        }
    }

    /**
     * Acquires [relays]; every relay that is ready is added to [acquired].
     */
    suspend fun trimCache(relays: List<String>, acquired: MutableList<String>): ConnectResult {
        val evicted = ArrayList<String>()
        val toConnect = LinkedHashMap<String, CompletableDeferred<Boolean>>()
        val waiting = ArrayList<Pair<String, CompletableDeferred<Boolean>>>()
        val noSlot = ArrayList<String>()
        var version = 0L
        var startGeneration = 0L

        // version is read before any decision, so a slot freed after this point changes counter
        // and can wake a waiting fetchRelays.
        mutex.withLock {
            version = counter.value
            startGeneration = generation
            for (s in relays) {
                val job = lruEntries.remove(s)
                if (job != null) {
                    // idle relay is reused
                    job.cancel()
                    refCounts[s] = 1
                    acquired.add(s)
                } else if (refCounts.containsKey(s)) {
                    refCounts.merge(s, 1, Int::plus)
                    // A relay still connecting for another caller is awaited after the lock is
                    // released; its count is already raised.
                    val pending = inFlight[s]
                    if (pending != null) {
                        waiting.add(s to pending)
                    } else {
                        acquired.add(s)
                    }
                }
            }
            // This pass sees the counts set by the first pass, so only relays with no entry at all
            // need a new slot.
            for (s in relays) {
                if (!refCounts.containsKey(s)) {
                    // at most 8 relays are in use or kept idle
                    if (refCounts.size + lruEntries.size >= 8) {
                        // With eight slots full the oldest idle relay is evicted; with none idle
                        // the relay is reported as lacking a slot. Example: 5 in use plus 3 idle
                        // is 8, so a new relay drops the first idle one, leaving 6 in use and 2
                        // idle.
                        val oldest = lruEntries.keys.firstOrNull()
                        if (oldest == null) {
                            noSlot.add(s)
                            continue
                        }
                        lruEntries.remove(oldest)?.cancel()
                        evicted.add(oldest)
                        // The tombstone keeps the evicted key in keys until dispatchRemoval runs
                        // after its disconnect.
                        addTombstone(oldest)
                    }
                    refCounts[s] = 1
                    val deferred = CompletableDeferred<Boolean>()
                    inFlight[s] = deferred
                    toConnect[s] = deferred
                }
            }
            rebuildKeySet()
        }

        if (evicted.isNotEmpty()) {
            try {
                // Disconnect errors are swallowed so the tombstones are still cleared.
                relayClient.disconnectRelays(evicted)
            } catch (e: Throwable) {
            }
            withContext(NonCancellable) { dispatchRemoval(evicted) }
        }

        val connected: Set<String> = if (toConnect.isEmpty()) {
            emptySet()
        } else {
            // Any exception from ensureConnected counts as every new relay having failed.
            runCatching {
                relayClient.ensureConnected(toConnect.keys.toList()).toSet()
            }.getOrDefault(emptySet())
        }

        val failed = ArrayList<String>()
        val stale = ArrayList<String>()
        mutex.withLock {
            for ((key, value) in toConnect) {
                // Only the deferred this call registered is removed.
                if (inFlight[key] === value) {
                    inFlight.remove(key)
                }
                // If generation changed, a connected relay is disconnected again and a failed one
                // gives back a tombstone; if not, a failed relay frees its slot and bumps counter
                // so a waiting fetchRelays retries.
                val ok = key in connected && generation == startGeneration
                if (ok) {
                    acquired.add(key)
                } else {
                    if (key in connected) {
                        // connected, but the state was reset meanwhile
                        stale.add(key)
                    } else if (generation != startGeneration) {
                        val count = tombstones[key]
                        if (count != null) {
                            if (count > 1) tombstones[key] = count - 1 else tombstones.remove(key)
                        }
                    }
                    if (generation == startGeneration) {
                        refCounts.remove(key)
                        counter.value = counter.value + 1
                    }
                    if (key !in connected) {
                        failed.add(key)
                    }
                }
                // Completing after the bookkeeping lets callers queued on this deferred add the
                // relay only when it is kept.
                value.complete(ok)
            }
            rebuildKeySet()
        }

        if (stale.isNotEmpty()) {
            try {
                relayClient.disconnectRelays(stale)
            } finally {
                dispatchRemoval(stale)
            }
        }

        // relays another caller is already connecting
        for ((key, deferred) in waiting) {
            // Awaited outside the lock, since the owning call needs the mutex to complete it.
            if (deferred.await()) {
                acquired.add(key)
            }
        }

        // The client is queried only when something failed; failed relays it still reports
        // connected go into the result.
        val stillConnected: Set<String> =
            if (failed.isEmpty()) emptySet() else relayClient.getConnectedRelays().toSet()

        return ConnectResult(version, noSlot, failed.filter { it in stillConnected })
    }

    /**
     * Callers hold the mutex; each call adds one pending disconnect for the key.
     */
    fun addTombstone(s: String) {
        tombstones.merge(s, 1) { a, b -> a + b }
    }

    suspend fun fetchRelays(relays: List<String>, timeout: Duration = Duration.ZERO): List<String> {
        // normalize through nostr-sdk RelayUrl, then strip trailing slash
        val normalized = relays.mapNotNull { normalizeUrl(it) }

        // distinct ensures each relay is acquired at most once per call.
        val active = relayClient.removeExcluded(normalized).distinct()
        if (active.isEmpty()) {
            return emptyList()
        }

        // Relays already connected are used directly without taking a reference.
        val connected = relayClient.getConnectedRelays().toSet()
        val live = active.filter { it in connected }.toMutableList()
        var pending = active.filter { it !in connected }
        val acquired = ArrayList<String>()
        val start = TimeSource.Monotonic.markNow()

        try {
            while (pending.isNotEmpty()) {
                // acquired accumulates across iterations, so a later failure releases everything
                // taken so far.
                val result = withContext(Dispatchers.IO) { trimCache(pending, acquired) }
                coroutineContext.ensureActive()
                live.addAll(result.connected)
                pending = result.pending
                // Retries only when nothing is usable yet and some relays lacked a slot.
                if (pending.isEmpty() || acquired.isNotEmpty() || live.isNotEmpty()) {
                    break
                }
                // With the default zero timeout this is never positive, so there is no waiting.
                val remaining = timeout - start.elapsedNow()
                if (!remaining.isPositive()) {
                    break
                }
                // wait until a slot is freed, then try again
                withTimeoutOrNull(remaining) {
                    // Waits for counter to move past the version read under the lock, so a slot
                    // freed in between is not missed.
                    counter.first { it != result.version }
                } ?: break
            }
        } catch (e: Throwable) {
            // On any failure, including cancellation, references taken in this call are released
            // before rethrowing.
            withContext(NonCancellable) { evictKeys(acquired) }
            throw e
        }

        // Keeps the order of active.
        return active.filter { it in live || it in acquired }
    }

    companion object {
        /**
         * Returns null for input RelayUrl.parse rejects; trailing slashes are removed so a relay
         * written with or without one maps to one key.
         */
        fun normalizeUrl(str: String): String? = runCatching {
            RelayUrl.parse(str.trim()).toString().trimEnd('/')
        }.getOrNull()
    }

}
