/*
 * Keeps a client's relay pool and its subscriptions in step with tracked relay activity.
 * selectStaleRelays samples per-relay event times, waits, and checks whether any stayed unchanged.
 * resubscribe, while holding stateMutex then poolMutex, drops and reconnects each relay and
 * collects its subscriptions. After both locks are released, it reconnects and re-sends those
 * subscriptions.
 */
package unnamed

import android.util.Log
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Client
import rust.nostr.sdk.Filter
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.Relay
import rust.nostr.sdk.RelayUrl

class RelayManager(
    val client: Client,
    val signer: NostrSigner,
    val label: String,
    val maxRelays: Int?,
    val autoConnect: StateFlow<Boolean>
) {
    /**
     * Relay URL keys with the trailing slash trimmed; resubscribe adds a key when an existing
     * relay reports a nonzero success count.
     */
    val activeUrls = ConcurrentHashMap.newKeySet<String>()
    val activeCount = AtomicInteger(0)
    val running = AtomicBoolean(false)
    val lastEventTime = AtomicLong(0L)
    val pendingUrls = ConcurrentHashMap.newKeySet<String>()
    /**
     * Per-relay activity keyed by trimmed URL; selectStaleRelays reads lastEventEpochSec from it
     * twice, once before its wait and once after.
     */
    val relayActivity = ConcurrentHashMap<String, RelayActivity>()
    /**
     * Its keys are subscription ids that are left out when an existing, excluded relay's
     * subscriptions are carried over.
     */
    val closedSubscriptions = ConcurrentHashMap<String, Any>()
    val joinedAt = ConcurrentHashMap<String, Long>()
    val stateMutex = Mutex()
    val poolMutex = Mutex()
    @Volatile var flags: Short = 0
    @Volatile var attempts = 0
    @Volatile var lastActivity = 0L
    @Volatile var excludedRelays: Set<String> = emptySet()

    @Volatile var state: Byte = 0
    @Volatile var closed = false

    /**
     * Returns true when some candidate relay still shows the same event time after the timeout.
     * With nowEpochSec 100, a relay recorded at 105 becomes the candidate (url, 105) and is stale
     * if it still reads 105 after the wait. A relay at 90, or one with no entry, is dropped before
     * the wait.
     */
    suspend fun selectStaleRelays(
        nowEpochSec: Long,
        activeRelays: Collection<String>,
        timeout: Duration
    ): Boolean {
        val candidates = activeRelays.mapNotNull { url ->
            val lastSeen = relayActivity[url]?.lastEventEpochSec
                ?.takeIf { it.toLong() > nowEpochSec }
                ?: return@mapNotNull null
            url to lastSeen.toLong()
        }
        // With no candidates the method returns at once and skips the wait.
        if (candidates.isEmpty()) {
            return false
        }
        return withContext(Dispatchers.Default) {
            // A relay that saw no newer event within the timeout counts as stale.
            delay(timeout.toMillis())
            candidates.any { (url, lastSeen) ->
                relayActivity[url]?.lastEventEpochSec?.toLong() == lastSeen
            }
        }
    }

    suspend fun resubscribe(activeRelays: ArrayList<Relay>, addedRelays: List<Relay>) {
        if (activeRelays.isEmpty() && addedRelays.isEmpty()) {
            return
        }
        // Relays that reconnected, paired with their subscriptions, to be served after both locks
        // are released.
        val renewed = ArrayList<Pair<RelayUrl, Map<String, List<Filter>>>>()
        try {
            // Both mutexes are held for the whole loop, always taken state first, then pool.
            stateMutex.withLock {
                poolMutex.withLock {
                    for (relay in activeRelays + addedRelays) {
                        val relayUrl = relay.url()
                        val key = relayUrl.toString().trimEnd('/')
                        val isAdded = addedRelays.contains(relay)
                        // Relays the client cannot look up are skipped and get no reconnect.
                        if (runCatching { client.relay(relayUrl) }.isFailure) {
                            continue
                        }
                        // Newly added relays are only renewed while they are still pending.
                        if (isAdded && !pendingUrls.contains(key)) {
                            continue
                        }
                        var subscriptions: Map<String, List<Filter>> = emptyMap()
                        try {
                            subscriptions = relay.subscriptions()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                        }
                        if (!isAdded && excludedRelays.contains(key)) {
                            subscriptions = subscriptions.filterKeys { !closedSubscriptions.containsKey(it) }
                        }
                        if (!isAdded) {
                            // A failing stats call counts as no success, so the key is not marked
                            // active.
                            val succeeded = runCatching { relay.stats().success() > 0uL }.getOrDefault(false)
                            if (succeeded) {
                                activeUrls.add(key)
                            }
                        }
                        try {
                            // The relay is dropped before reconnecting; a failed drop does not
                            // stop the reconnect.
                            dropRelay(relayUrl, true)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                        }
                        // One more attempt when the relay does not come back at first.
                        var connected = connectRelay(this, isAdded, relayUrl)
                        if (!connected) {
                            connected = connectRelay(this, isAdded, relayUrl)
                        }
                        if (connected && isAdded) {
                            // Nanosecond monotonic time, not epoch time.
                            joinedAt[key] = System.nanoTime()
                        }
                        if (connected) {
                            renewed.add(relayUrl to subscriptions)
                        } else {
                            Log.d("Melneno", "renew: $relayUrl lost from the pool")
                        }
                    }
                }
            }
        } finally {
            // Runs even when the loop throws or is cancelled, so it follows every pass through the
            // locked section.
            syncState()
        }
        for ((relayUrl, subscriptions) in renewed) {
            // Connecting again is gated on the current autoConnect value, read once per relay.
            if (autoConnect.value) {
                try {
                    client.connectRelay(relayUrl)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
                reconnect()
            }
            for ((id, filters) in subscriptions) {
                // Only the first filter of each subscription is re-sent, and ids with an empty
                // filter list are skipped.
                val filter = filters.firstOrNull() ?: continue
                try {
                    client.subscribeWithIdTo(listOf(relayUrl), id, filter, null)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
            }
        }
    }
}
