/*
 * Loads and queries relays through a shared client, keeping connection state in atomic flags so
 * that connect and disconnect each happen once per transition. scheduleRefresh moves the state
 * from connected to disconnected, and refreshRelays moves it back, reconnecting and ending any
 * pending refresh signal. Exclusion and block sets filter relay URLs before queries run.
 * fetchRelayList looks for the user's kind-10002 event in the local database, the network and then
 * temporary extra relays, and splits its "r" tags into read and write lists.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.RelayUrl

class RelayManager {

    /**
     * Only the caller that sees _connected as true clears readiness and launches the disconnect,
     * so repeated calls return at once.
     */
    fun scheduleRefresh() {
        if (!_connected.compareAndSet(true, false)) return
        _ready.value = false
        scope.launch(dispatcher) { client.disconnect() }
    }

    suspend fun refreshRelays(): Boolean {
        // Pairs with scheduleRefresh: only one caller can move the state from disconnected to
        // connected, and a destroyed manager never reconnects.
        if (destroyed || !_connected.compareAndSet(false, true)) return false

        lastRefreshTime = System.nanoTime()
        connectivityAttempts.clear()

        runOnDispatcher { client.connect() }
        // The end-of-refresh event is emitted only if a refresh was flagged, and at most once for
        // that flag.
        if (_refreshing.compareAndSet(true, false)) {
            endRefreshEvents.tryEmit(Unit)
        }
        return true
    }

    fun isExcluded(url: RelayUrl): Boolean {
        val excluded = _excludedRelayUrls
        return excluded.isNotEmpty() && excluded.contains(url.toString().trimEnd('/'))
    }

    fun hasExcludedUrls(): Boolean {
        val excluded = _excludedRelayUrls
        return excluded.isNotEmpty()
    }

    fun removeExcluded(urls: List<String>): List<String> {
        val excluded = _excludedRelayUrls
        if (excluded.isEmpty()) return urls
        return urls.filter { !excluded.contains(normalizeRelayUrl(it)) }
    }

    suspend fun connectRelays(relays: RelaySnapshot, priority: List<String>): Boolean {
        // ensureConnected runs in the manager's scope; a null result counts as failure, and the
        // job is then cancelled.
        val job = scope.async { ensureConnected(relays.relayUrls, priority.toSet()) }
        val connected = withContext(dispatcher) { job.await() } != null
        if (!connected) job.cancel()
        return connected
    }

    suspend fun findRelaysForAuthor(author: Filter, timeout: Duration): List<Event> {
        val excluded = _excludedRelayUrls
        if (excluded.isEmpty()) return emptyList()
        // A null result ends early with no events; otherwise the returned time is what remains for
        // collecting.
        val remaining = awaitDuration(timeout) ?: return emptyList()
        val snapshot = connectIfNeeded()
        // Keep only the relays whose URL is in the set
        val selected = snapshot.relayUrls.filterIndexed { index, _ -> excluded.contains(snapshot.urls[index]) }
        if (selected.isEmpty()) return emptyList()
        val connected = ensureConnected(selected, null)
        return runOnDispatcher { collectEvents(connected, author, remaining, null) }
    }

    suspend fun getActiveRelays(): List<String> {
        val blocked = _blockedRelayUrls
        val urls = connectIfNeeded().urls
        if (blocked.isEmpty()) return urls
        return urls.filter { !blocked.contains(it) }
    }

    suspend fun subscribeQuietly(filter: Filter) {
        try {
            runOnDispatcher { client.subscribe(filter, null) }
        } catch (e: Throwable) { /* best-effort subscription */ }
    }

    suspend fun fetchEvents(filter: Filter): List<Event> {
        // Reads only the local database and makes no network request.
        return runOnDispatcher { client.database().query(filter).toVec() }
    }

    suspend fun fetchRemoteEvents(filter: Filter): List<Event> {
        return runOnDispatcher { client.fetchEvents(filter, defaultTimeout).toVec() }
    }

    // Runs the block on the manager's dispatcher
    suspend fun <T> runOnDispatcher(block: suspend CoroutineScope.() -> T): T =
        withContext(dispatcher) { block() }

    suspend fun fetchRelayList(
        priority: List<String>,
        tryExistingFirst: Boolean,
    ): RelayListData? {
        // Without a user key there is no relay list to look up.
        val pubkey = userPublicKey ?: return null
        val filter = kindFilter(10002u, null, Filter())
            .author(PublicKey.parse(pubkey))
            .limit(1uL)

        // With tryExistingFirst, the network is asked first with the default timeout; otherwise
        // the database is read first and the network is asked for 8 seconds only on a miss.
        if (tryExistingFirst) {
            try {
                requestEvents(filter, defaultTimeout)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) { /* best-effort network request */ }
        }

        var event: Event? = fetchEvents(filter).firstOrNull()

        if (event == null && !tryExistingFirst) {
            try {
                requestEvents(filter, Duration.ofSeconds(8))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) { /* best-effort network check */ }
            event = fetchEvents(filter).firstOrNull()
        }

        val normalized = priority.map { it.trim().trimEnd('/') }.distinct()
        val missing = normalized - readySignal().toSet()
        if (event == null && missing.isNotEmpty()) {
            // Temporarily add the missing relays, query them, then remove them again
            val added = withContext(NonCancellable) { missing.filter { client.addRelay(it) } }
            try {
                collectEvents(missing, filter, defaultTimeout, null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) { /* best-effort fetch from extra relays */
            } finally {
                withContext(NonCancellable) { added.forEach { client.removeRelay(it) } }
            }
            event = fetchEvents(filter).firstOrNull()
        }

        val tags = event?.tags()?.toVec() ?: return null
        // Only tags with at least two entries and "r" first name a relay.
        val readMarkers = tags
            .map { it.asVec() }
            .filter { it.size >= 2 && it[0] == "r" }

        val read = readMarkers
            .filter { it.size <= 2 || it[2] == "read" }
            .map { it[1].trimEnd('/') }
            .distinct()
        val write = readMarkers
            .filter { it.size <= 2 || it[2] == "write" }
            .map { it[1].trimEnd('/') }
            .distinct()

        return RelayListData(read, write)
    }
}
