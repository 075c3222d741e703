/*
 * Wraps a rust nostr sdk Client for publishing events, subscribing, querying its database and
 * tracking relay state. Many coroutines share its state, which is why it uses concurrent maps and
 * sets, atomics and volatile settings, and why each shared flow drops its oldest item when full
 * instead of suspending. Relay maps are keyed by the URL string with trailing slashes trimmed, so
 * errorFor, sendToRelay and awaitAvailableRelays agree on keys. Publishing reads the desired relay
 * set from awaitReady, syncs the relays, then sends. Two endless loops keep relay connections
 * pruned and notification handling restarted.
 */
package unnamed

import android.util.Log
import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import rust.nostr.sdk.Client
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayOptions
import rust.nostr.sdk.RelayUrl
import kotlinx.coroutines.CoroutineScope as mi0
import kotlinx.coroutines.Job as qf5

/**
 * The relay set, signer, scope and handler are supplied by the caller and held as given.
 */
class NostrClient(
    val client: Client,
    val account: Account?,
    val scope: mi0,
    val signer: NostrSigner,
    val relaySet: ConcurrentHashMap.KeySetView<String, Boolean>,
    val handler: nk0
) {

    companion object {
        val DEFAULT_TIMEOUT: Duration = Duration.ofSeconds(5L)
        val DEFAULT_QUERY_TIMEOUT = Duration.ofSeconds(5L)
        val DEFAULT_SEND_TIMEOUT: Duration = Duration.ofSeconds(5L)
        /**
         * Bounds the polling in awaitAvailableRelays, which checks every 100 ms, so about 20
         * checks at most.
         */
        val CONNECT_WAIT_TIMEOUT: Duration = Duration.ofSeconds(2L)
        val LONG_TIMEOUT: Duration = Duration.ofSeconds(15L)

        // Relay states that mean a connection is still being set up
        val CONNECTING_STATES = setOf("CONNECTING", "PENDING")

        // Relay states that mean the relay cannot be used right now
        val UNAVAILABLE_STATES = setOf("DISCONNECTED", "TERMINATED", "SLEEPING")

        /**
         * Strips trailing slashes before the lookup, so a URL written with a final "/" finds the
         * entry that sendToRelay stored without it.
         */
        fun errorFor(map: Map<String, String>, url: RelayUrl): String? {
            return map[url.toString().trimEnd('/')]
        }

        fun logSendResult(result: SendResult) {
            result.id.take(8)
            val success = result.success
            val failed = result.failed
            val failedUrls = failed.keys
            "$success"
            "$failedUrls"
            for ((url, error) in failed) {
            }
        }
    }

    @Volatile var closed = false
    @Volatile var job: qf5? = null
    // System.nanoTime() of the last connect attempt, 0 if none yet
    @Volatile var lastConnectAt: Long = 0L
    @Volatile var connecting = false

    /**
     * Computed once at construction and null when there is no account.
     */
    val label: String? = account?.label()

    init {
        if (account != null) {
            NostrSigner.custom(AccountSigner(account))
        }
    }

    val started = AtomicBoolean(false)
    val requests = ConcurrentHashMap<String, Any>()
    @Volatile var retryLimit: Byte = 3
    val activeSubscriptions: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    @Volatile var eventLimit: Short = 10000
    @Volatile var cacheTtlMillis: Int = 600000
    @Volatile var reconnectInterval: Duration = Duration.ofSeconds(60L)
    @Volatile var recentSuccessWindow: Duration = Duration.ofSeconds(10L)
    /**
     * Holds 2048 items and discards the oldest when full, so senders never suspend.
     */
    val eventChannel = Channel<Any>(2048, BufferOverflow.DROP_OLDEST)
    /**
     * The extra buffer of 512 lets emits go through without suspending; slow collectors lose the
     * oldest messages.
     */
    val _messages = MutableSharedFlow<Any>(extraBufferCapacity = 512, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val messages: SharedFlow<Any> = _messages
    val _errors = MutableSharedFlow<Any>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val errors: SharedFlow<Any> = _errors
    val received = AtomicLong(0L)
    val sent = AtomicLong(0L)
    val subscriptions = ConcurrentHashMap<String, Any>()
    val stateLock = x53()
    val seenIds: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    val filters = HashMap<String, Any>()
    // Normalized relay URL -> System.nanoTime() of its last success
    val lastSuccess = ConcurrentHashMap<String, Long>()
    /**
     * Volatile and replaced as a whole, so readers see either the old snapshot or the new one.
     */
    @Volatile var snapshot = RelaySnapshot(emptyList(), emptyList(), emptyMap())
    val relayLock = x53()
    val readRelays: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    val writeRelays: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    val relayHandler = RelayEventHandler(this)
    val _statusUpdates = MutableSharedFlow<Any>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val statusUpdates: SharedFlow<Any> = _statusUpdates
    val lastEventAt = AtomicLong(0L)
    val relayErrors = ConcurrentHashMap<String, Any>()
    val relayLatencies = ConcurrentHashMap<String, Any>()
    val _notices = MutableSharedFlow<Any>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val notices: SharedFlow<Any> = _notices
    val blockedRelays: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    val _alerts = MutableSharedFlow<Any>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val alerts: SharedFlow<Any> = _alerts
    val pendingSends = ConcurrentHashMap<String, Any>()
    @Volatile var queryTimeout: Duration = DEFAULT_QUERY_TIMEOUT
    val activeRequests = AtomicInteger(0)
    val eventCache = ConcurrentHashMap<String, Any>()
    val sendLock = x53()

    /**
     * Read-only relays get options with read on and write off. The result is true unless the sdk
     * call throws.
     */
    suspend fun addRelay(readOnly: Boolean, url: RelayUrl): Boolean {
        return runCatching {
            if (readOnly) {
                val options = RelayOptions().read(true).write(false)
                client.addRelayWithOpts(url, options)
            } else {
                client.addRelay(url)
            }
        }.isSuccess
    }

    /**
     * Stores a failure under the trimmed URL key, using "send failed" when the exception has no
     * message. Cancellation is rethrown so the caller's coroutine still stops. The errors map may
     * be shared by concurrent sends to several relays.
     */
    suspend fun sendToRelay(errors: ConcurrentHashMap<String, String>, event: Event, url: RelayUrl) {
        try {
            runOnContext { client.sendEventTo(listOf(url), event) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errors[url.toString().trimEnd('/')] = e.message ?: "send failed"
        }
    }

    suspend fun subscribeFilter(filter: Filter): Any? {
        return runOnContext { client.subscribe(filter, null) }
    }

    suspend fun queryFilter(filter: Filter): Any? {
        return runOnContext { client.database().query(filter) }
    }

    // Waits briefly for relays that are still connecting and returns the ones that are not
    // known to be unavailable (all of them when none is left); adds connected relays to [connected].
    suspend fun awaitAvailableRelays(urls: List<RelayUrl>, connected: MutableSet<String>?): List<RelayUrl> {
        // Returns an empty list at once without reading relay states.
        if (urls.isEmpty()) {
            return urls
        }
        val keys = urls.map { it.toString().trimEnd('/') }
        val lastConnect = lastConnectAt
        val now = System.nanoTime()
        val recentWindow = recentSuccessWindow.toNanos()
        // Without a fresh connect attempt, only wait if one of the relays succeeded recently
        val shouldWait = if (lastConnect == 0L || now - lastConnect > reconnectInterval.toNanos()) {
            keys.any { key ->
                val success = lastSuccess[key]
                success != null && now - success <= recentWindow
            }
        } else {
            true
        }
        // The deadline is set after shouldWait, so the 2 s bound counts from here.
        val deadline = System.nanoTime() + CONNECT_WAIT_TIMEOUT.toNanos()
        while (true) {
            val states = awaitReady().statuses
            val statuses: Map<String, String> = runOnContext { states.filterKeys { it in keys } }
            // Polling stops once no relay is connecting, or as soon as one relay is connected.
            val settled = statuses.values.none { it in CONNECTING_STATES } ||
                statuses.values.any { it == "CONNECTED" }
            if (!shouldWait || settled || System.nanoTime() >= deadline) {
                if (connected != null) {
                    connected.addAll(statuses.filterValues { it == "CONNECTED" }.keys)
                }
                // A relay with no state entry is kept, because a missing value is not in
                // UNAVAILABLE_STATES.
                val available = urls.filterIndexed { index, _ -> statuses[keys[index]] !in UNAVAILABLE_STATES }
                return if (available.isEmpty()) urls else available
            }
            delay(100L)
        }
    }

    /**
     * Reads the relays the same way as syncKnownRelays and differs only in passing true to
     * syncRelays.
     */
    suspend fun forceSyncRelays() {
        val relays = awaitReady().relays
        syncRelays(relays, true)
    }

    suspend fun syncKnownRelays() {
        val relays = awaitReady().relays
        syncRelays(relays, false)
    }

    /**
     * Kinds 0, 3 and 10000..19999 are matched by kind and author. Kinds 30000..39999 also match on
     * the d tag, with "" when the tag is missing. Example: kind 30023 with tag ["d","x"] queries
     * identifier "x". Any other kind returns null without a query.
     */
    suspend fun queryLatestEvent(e: Event): Event? {
        val f = when (e.kind().asU16().toInt()) {
            0, 3, in 10000..19999 ->
                Filter().kind(e.kind()).author(e.author()).limit(1u)

            // parameterized replaceable events are identified by their "d" tag
            in 30000..39999 -> {
                val d = e.tags().toVec().map { it.asVec() }
                    .firstOrNull { it.firstOrNull() == "d" }?.getOrNull(1) ?: ""
                Filter().kind(e.kind()).author(e.author()).identifier(d).limit(1u)
            }

            else -> return null
        }
        return fetchLatest(f).firstOrNull()
    }

    /**
     * Looks the event up through disconnectRelay. A null result throws IllegalStateException
     * through error().
     */
    suspend fun republishById(noteId: String): DeliveryResult {
        val e = disconnectRelay(noteId) ?: error("Note nicht in der Datenbank")
        return publishEvent(e)
    }

    /**
     * Runs until cancelled. Each round sleeps limit ms, trims relayMap and failedUrls to
     * desired.d, then disconnects any relay state not in desired.d. A failed round is skipped, not
     * fatal.
     */
    suspend fun runRelaySyncLoop() {
        while (true) {
            delay(limit.toLong())
            try {
                val desired = awaitReady()
                relayMap.keys.retainAll(desired.d)
                failedUrls.retainAll(desired.d)
                runOnContext {
                    val current = connectedUrls.states.value.toMutableSet()
                    val toDrop = current.filter { it !in desired.d }
                    if (toDrop.isNotEmpty()) {
                        try {
                            connectedUrls.disconnectRelays(toDrop)
                        } catch (_: Exception) {
                        }
                        // The state set is written back only when something was dropped.
                        current.removeAll(toDrop.toSet())
                        connectedUrls.updateStates(current)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                // ignored; the next round tries again
            }
        }
    }

    /**
     * The delete and the save each swallow any Throwable, so a failed delete still lets the save
     * run. A null new event means delete only.
     */
    suspend fun replaceEvent(old: Event, new: Event?) {
        try {
            val d = Filter().id(old.id())
            client.database().delete(d)
        } catch (_: Throwable) {
        }
        if (new == null) return
        try {
            client.database().saveEvent(new)
        } catch (_: Throwable) {
        }
    }

    /**
     * Calls handleNotifications again each time it returns or throws, for as long as running stays
     * false.
     */
    suspend fun notificationLoop() {
        var backoff = 0L
        while (!running) {
            val t0 = System.currentTimeMillis()
            val err: Exception? = try {
                client.handleNotifications(notificationHandler); null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e
            }
            if (running) return
            // a run that lasted long enough resets the backoff
            if (System.currentTimeMillis() - t0 > 5000L) backoff = 0L
            Log.w("Melneno", "notification loop ended (${err?.message ?: "returned"}), restarting in ${backoff} ms")
            if (backoff > 0) delay(backoff)
            // The delay sequence across quick failures is 0, 100, 200, 400 ms and so on, capped at
            // 5000 ms.
            backoff = if (backoff == 0L) 100L else (backoff * 2).coerceAtMost(5000L)
            if (!running) lastRequestTime.incrementAndGet()
        }
    }

    /**
     * Sends through the client's own relay selection and returns no per-relay result.
     */
    suspend fun submitEvent(e: Event) {
        runOnContext { client.sendEvent(e) }
    }

    /**
     * Syncs the desired relays, then splits them into connected and pending. Example: with A, B
     * and C where only A and B are connected, the event goes to A and B, and C is reported as "not
     * connected". If none is connected, the event goes to all three with no extra entries.
     */
    suspend fun publishEvent(e: Event): DeliveryResult {
        return try {
            val desired = awaitReady()
            val relays = desired.b
            syncRelays(relays, false)
            val up = connectedRelays(relays)
            val ready = relays.filter { it.toString().normalizeRelayKey('/') in up }
            val pending = relays.filter { it.toString().normalizeRelayKey('/') !in up }
            // without any connected relay the event goes to all of them
            val sendTo = if (ready.isNotEmpty()) ready else relays
            val out = runOnContext { client.sendEventTo(sendTo, e) }
            val notConnected: Map<String, String> =
                if (ready.isEmpty()) emptyMap() else pending.associate { it.toString() to "not connected" }
            // The sdk failures and the not-connected entries are merged into one map keyed by URL
            // string.
            val failed = out.failed.mapKeys { it.key.toString() } + notConnected
            DeliveryResult(e.id().toHex(), e.kind().asU16().toInt(), out.success.map { it.toString() }, failed).also { logResult(it) }
        } catch (ce: CancellationException) {
            throw ce
        } catch (ex: Exception) {
            // Any non-cancellation exception becomes a result with no successes and a single "*"
            // failure entry.
            DeliveryResult(e.id().toHex(), e.kind().asU16().toInt(), emptyList(), mapOf("*" to (ex.message ?: "send failed"))).also { logResult(it) }
        }
    }
}
