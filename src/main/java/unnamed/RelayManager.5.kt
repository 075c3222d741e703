/*
 * Tracks relay connections and runs queries against them, keeping shared bookkeeping: per-relay
 * last-fetch timestamps, a tracked-relay set, an exclusion set and the last refreshed state.
 * ensureConnected polls relay statuses until pending relays settle or a deadline passes, then
 * filters out failed ones. addRelays stamps fetch times for new relays, and refreshActiveRelays
 * later prunes the tracked set under a mutex. Queries go through a direct collection path while
 * any relay is excluded, and through a result-wrapping path otherwise.
 */
package unnamed

import com.melneno.tips.event.EventJson
import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.RelayUrl

class RelayManager {
    suspend fun storedEvents(filter: Filter): List<com.melneno.tips.event.Event> =
        queryStoredEvents(filter).map { it.value }

    /**
     * Returns the requested relays minus those in a failed status, and adds connected ones to
     * `connected` when it is non-null.
     */
    suspend fun ensureConnected(
        relays: List<RelayUrl>,
        connected: MutableSet<String>?,
    ): List<RelayUrl> {
        if (relays.isEmpty()) return relays
        // Trailing slashes are trimmed so each URL matches its key in the status map.
        val relayUrls = relays.map { it.toString().trimEnd('/') }
        val lastActivityAt = lastActivity
        val now = System.nanoTime()
        val threshold = relayTimeout.toNanos()
        // Only wait for relays still connecting when there was recent activity overall or on one of them.
        val recentlyActive = lastActivityAt != 0L && now - lastActivityAt <= activityTimeout.toNanos()
        // Waiting happens only if there was recent overall activity or one of these relays was
        // fetched within relayTimeout; otherwise current statuses are used at once.
        val shouldWait =
            recentlyActive ||
                relayUrls.any { url ->
                    val last = relayLastFetch[url]
                    last != null && now - last <= threshold
                }
        val deadline = System.nanoTime() + CONNECT_TIMEOUT.toNanos()
        while (true) {
            val state = relayState()
            val statuses = runInScope { state.statuses.filterKeys { it in relayUrls } }
            // A single CONNECTED relay ends the wait, even if others are still pending.
            val stillConnecting =
                statuses.values.any { it in PENDING_STATUSES } &&
                    statuses.values.none { it == "CONNECTED" }
            // Polls every 100 ms until CONNECT_TIMEOUT elapses from the deadline computed above.
            if (shouldWait && stillConnecting && System.nanoTime() < deadline) {
                delay(100L)
                continue
            }
            connected?.addAll(statuses.filterValues { it == "CONNECTED" }.keys)
            // relays and relayUrls share order, so the index links each relay to its trimmed key;
            // relays with no status entry are kept.
            val usable =
                relays.filterIndexed { index, _ ->
                    statuses[relayUrls[index]] !in FAILED_STATUSES
                }
            // Fall back to the requested relays when none of them is usable.
            return if (usable.isEmpty()) relays else usable
        }
    }

    suspend fun eligibleRelays() = filterRelays(relayState(), excludedRelays)

    /**
     * Records each distinct URL once, keyed by its untrimmed string form.
     */
    suspend fun addRelays(relays: List<RelayUrl>) {
        val added = ConcurrentLinkedQueue<String>()
        val seen = ConcurrentHashMap.newKeySet<String>()
        try {
            runInScope {
                for (relay in relays) {
                    val url = relay.toString()
                    if (seen.add(url)) {
                        added.add(url)
                    }
                }
            }
        } finally {
            // Settle the bookkeeping even when the caller was cancelled.
            withContext(NonCancellable) {
                // Every added relay gets the same timestamp, which ensureConnected later compares
                // against relayTimeout.
                val now = System.nanoTime()
                for (url in added) {
                    relayLastFetch[url] = now
                }
                trackedRelays.addAll(seen)
            }
        }
    }

    suspend fun availableRelays(): List<String> {
        val excluded = excludedRelays
        val relays = relayState().relays
        if (excluded.isEmpty()) return relays
        return relays.filter { it !in excluded }
    }

    fun emitEvent(event: Event) {
        // Events that fail to decode are dropped silently; tryEmit does not suspend and its result
        // is ignored.
        val payload = runCatching { EventJson.decode(event.asJson()) }.getOrNull() ?: return
        commandChannel.tryEmit(payload)
    }

    suspend fun resetRelays() {
        // Unlike refreshRelays, this passes null as the second argument.
        updateRelays(relayState().configuredRelays, null)
    }

    suspend fun fetchEventsWithTimeout(
        filter: Filter,
        duration: Duration,
    ): QueryOutcome {
        // With exclusions present, events are collected directly and the outcome never carries an
        // error.
        if (excludedRelays.isNotEmpty()) {
            return coroutineScope {
                val data = collectEvents(emptyList(), filter, duration, null, excludedRelays)
                QueryOutcome(data, true, null)
            }
        }
        val result = queryEventsSafely(filter, duration)
        val data = result.getOrDefault(emptyList())
        val error = result.exceptionOrNull() as Exception?
        return QueryOutcome(data, true, error)
    }

    suspend fun refreshRelays() {
        updateRelays(relayState().configuredRelays)
    }

    suspend fun refreshActiveRelays() {
        // The mutex serializes refreshes so lastResult and trackedRelays are updated by one caller
        // at a time.
        connectMutex.withLock {
            val state =
                try {
                    runInScope { fetchRelays() }
                } catch (error: CancellationException) {
                    refreshFailed = true
                    throw error
                } catch (error: Exception) {
                    // Any other failure becomes null and is handled below as a failed refresh.
                    null
                }
            if (state == null) {
                refreshFailed = true
                return@withLock
            }
            lastResult = state
            refreshFailed = false
            // Relays reported as removed go first; the loop then drops any left unknown to both
            // the statuses and relayInfo.
            trackedRelays.removeAll(state.removedRelays)
            // Drop tracked relays that neither the fresh state nor the relay info knows about.
            val iterator = trackedRelays.iterator()
            while (iterator.hasNext()) {
                val url = iterator.next()
                if (!state.statuses.containsKey(url) && !relayInfo.containsKey(url)) {
                    iterator.remove()
                }
            }
        }
    }
}
