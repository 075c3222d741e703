/*
 * Coordinates a pool of relay connections for fetching events that match a filter. The fetch paths
 * take a snapshot of known relays from connectIfNeeded, narrow it by the pendingUrls and
 * excludedRelays sets, and then run fetchFromRelays inside withRelayClient. Whether a fetch counts
 * as complete depends on timing, connection state and the inFlight counter, and it gets one retry
 * after a reconnect. Relay additions and removals always end with refreshRelayState under
 * NonCancellable. Received events are queued in an unbounded channel that observeEvents drains.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.RelayUrl

internal class RelayManager {
    companion object {
        /**
         * Upper bound passed to waitForReconnect before the single retry in filterConnectedRelays.
         */
        private val LONG_TIMEOUT = Duration.ofSeconds(30)
        private val SHORT_TIMEOUT = Duration.ofSeconds(5)
        /**
         * Sets the deadline of the wait loop in pruneRelays.
         */
        private val reconnectDelay = Duration.ofMillis(250)
    }

    private val relayPool = AccountKeys()
    private val scope = ScopeWrapper()
    private val activeUrls = ConcurrentHashMap.newKeySet<String>()
    private val context = AbstractDispatcher()
    private val maxRelays: Int? = null
    private val eventSink = RelayFetcher()
    private val label = ""
    private val activeFlag = MutableStateFlow(false)
    private val pausedFlag = MutableStateFlow(false)
    private val closed3 = AtomicBoolean(false)
    /**
     * Conflated channels keep at most one pending signal, so repeated sends before a receive
     * collapse into one.
     */
    private val reconnectQueue = Channel<Unit>(Channel.Factory.CONFLATED)
    private val contactsChannel = Channel<Unit>(Channel.Factory.CONFLATED)
    private val running = AtomicBoolean(false)
    private val relayStatus = ConcurrentHashMap<String, Any>()
    @Volatile
    private var state: Byte = 0
    private val pendingIds = ConcurrentHashMap.newKeySet<String>()
    @Volatile
    private var flags: Short = 0
    @Volatile
    private var attempts = 0
    @Volatile
    private var timeout: Duration = LONG_TIMEOUT
    @Volatile
    private var backoff: Duration = SHORT_TIMEOUT
    private val commandChannel = Channel<Any>(capacity = Channel.UNLIMITED)
    private val client = Mutex()
    private val pendingUrls = ConcurrentHashMap.newKeySet<String>()
    @Volatile
    private var lastResult: RelaySnapshot? = null
    private val activeSubscriptions = ConcurrentHashMap.newKeySet<String>()
    @Volatile
    private var excludedRelays: Set<String> = emptySet()
    private val fetchSignal = Channel<Unit>(Channel.Factory.CONFLATED)
    private val inFlight = AtomicLong(0L)
    /**
     * Unbounded, so senders never suspend; a channel hands each event to only one receiver, so
     * concurrent collectors of observeEvents split the stream rather than each seeing every event.
     */
    private val incomingEvents = Channel<Event>(capacity = Channel.UNLIMITED)
    private val readySignal = Channel<Any>(Channel.Factory.CONFLATED)
    private val knownIds = ConcurrentHashMap<String, Any>()

    @Volatile
    private var connectionState: RelayState? = null
    @Volatile
    private var lastActivity = 0L

    // Waits for the given relays to come up and runs the filter on each one as soon as it is ready.
    suspend fun pruneRelays(list: ArrayList<String>, filter: Filter, timeout: Duration) {
        val missing = list.toMutableSet()
        val deadline = System.nanoTime() + reconnectDelay.toNanos()
        while (missing.isNotEmpty() && System.nanoTime() < deadline) {
            val snapshot = connectIfNeeded()
            // Drops urls no longer known to the pool, already pending or in excludedRelays, so the
            // loop never waits on them.
            missing.retainAll(snapshot.knownUrls)
            missing.removeAll(pendingUrls)
            missing.removeAll(excludedRelays)

            val ready: List<String> = withRelayClient { relayClient ->
                snapshot.urls.filter { url -> url in missing && relayClient.isConnected(url) }
            }
            if (ready.isNotEmpty()) {
                // Ready relays leave the set before the fetch, so a failing fetch is not retried
                // on them in a later pass.
                missing.removeAll(ready.toSet())
                val pending = ready.filter { url -> url !in pendingUrls && url !in excludedRelays }
                if (pending.isNotEmpty()) {
                    try {
                        withRelayClient { relayClient ->
                            fetchFromRelays(pending, filter, timeout, relayClient, emptySet())
                        }
                    } catch (e: CancellationException) {
                        // Rethrown so the general catch below does not swallow the caller's
                        // cancellation.
                        throw e
                    } catch (e: Exception) {
                        // a failure here does not stop the wait for the other relays
                    }
                }
            } else {
                // Polling pause while no relay in the set is connected yet.
                delay(250)
            }
        }
    }

    suspend fun filterConnectedRelays(
        normalized: Filter,
        timeout: Duration
    ): FetchResult {
        val excluded = excludedRelays
        // With no excludedRelays there is nothing to query, and the empty result is reported as
        // complete.
        if (excluded.isEmpty()) return FetchResult(emptyList(), true)

        val snapshot = connectIfNeeded()
        val sortedUrls = snapshot.urls
        val sortedRelays = snapshot.relayUrls
        // Keeps only the relays whose url is in excludedRelays, which relies on the snapshot's
        // urls and relayUrls lining up by index.
        val safeRelays = sortedRelays.filterIndexed { index, _ -> sortedUrls[index] in excluded }
        if (safeRelays.isEmpty()) return FetchResult(emptyList(), true)

        val safeUrls = sortedUrls.filter { it in excluded }
        // Counter value taken before the fetch, so later checks can spot activity that happened
        // after this point.
        val since = inFlight.get()
        val result = fetchRelayEvents(safeRelays, safeUrls, normalized, timeout, since)
        if (result.complete) return result
        // One more attempt if the relays reconnect in time
        if (!waitForReconnect(since, safeUrls, LONG_TIMEOUT)) return result
        // The retry reads a fresh counter value so that only activity after the reconnect counts
        // against it.
        return fetchRelayEvents(safeRelays, safeUrls, normalized, timeout, inFlight.get())
    }

    fun observeEvents(): Flow<Event> = flow {
        // Each collection consumes events from the shared channel and suspends until more arrive.
        for (event in incomingEvents) emit(event)
    }.flowOn(context)

    suspend fun fetchRelayEvents(
        safeRelays: List<RelayUrl>,
        safeUrls: List<String>,
        normalized: Filter,
        timeout: Duration,
        since: Long,
    ): FetchResult {
        val collected = HashSet<String>()
        // ensureConnected fills collected with urls, and the completeness check below requires
        // every safe url to be among them.
        val connected = ensureConnected(safeRelays, collected)
        val startNs = System.nanoTime()
        val events: List<Event>
        try {
            events = withRelayClient { relayClient ->
                fetchFromRelays(connected, normalized, timeout, relayClient, emptySet())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any failure other than cancellation yields an empty, incomplete result instead of
            // throwing.
            return FetchResult(emptyList(), false)
        }

        // The result only counts as complete if the fetch ended well before the timeout
        // and every relay is still connected afterwards.
        val finishedEarly = System.nanoTime() - startNs < timeout.toNanos() - 250_000_000L
        if (finishedEarly && collected.containsAll(safeUrls) && !hasNewerActivity(since, safeUrls)) {
            // Lets other work on the default dispatcher run, then checks the counter again so that
            // activity racing with the fetch still marks the result incomplete.
            withContext(Dispatchers.Default) { yield() }
            if (hasNewerActivity(since, safeUrls)) {
                return FetchResult(events, false)
            }
            return FetchResult(events, connectedUrls().containsAll(safeUrls))
        }
        return FetchResult(events, false)
    }

    suspend fun currentRelayUrls(): List<String> {
        return connectIfNeeded().urls
    }

    suspend fun ensureSubscribed(
        spawnReason: List<String>,
    ): List<String> {
        val added = ArrayList<String>()
        try {
            return try {
                // addRelay records the urls it adds in added, which the catch uses for rollback,
                // and urls for which it returns false are left out of the returned list.
                withRelayClient { spawnReason.filter { url -> addRelay(added, url) } }
            } catch (e: Throwable) {
                // undo the relays that were already added
                val urls = ArrayList(added)
                if (urls.isNotEmpty()) {
                    // Only the relays added by this call are disconnected before the original
                    // error is rethrown.
                    disconnectRelays(urls)
                }
                throw e
            }
        } finally {
            // NonCancellable lets the refresh suspend and finish even when this call is unwinding
            // from cancellation.
            withContext(NonCancellable) { refreshRelayState() }
        }
    }

    suspend fun removeDeletedIds(urls: List<String>) {
        try {
            // Removals run under the client mutex so they do not interleave with other code that
            // holds it.
            client.withLock {
                withRelayClient { relayClient ->
                    for (url in urls) {
                        relayClient.removeRelay(url)
                    }
                }
            }
            for (url in urls) {
                // Uses the parsed form without a trailing slash, and urls that fail to parse are
                // skipped instead of aborting the loop.
                val normalized = runCatching { RelayUrl.parse(url).toString().trimEnd('/') }.getOrNull()
                if (normalized != null) {
                    activeSubscriptions.remove(normalized)
                }
            }
        } finally {
            // Runs even if a removal throws, so the relay state is refreshed on every exit path.
            withContext(NonCancellable) { refreshRelayState() }
        }
    }
}
