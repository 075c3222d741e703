/*
 * Reads, sends and publishes Nostr events through a rust-nostr Client. Fetches first wait for
 * readiness, then either stream results to a listener or query only the connected relays that pass
 * a usability check. Sends collect errors per relay, and publishing signs an event before it is
 * stored, emitted and broadcast. The state lives in concurrent maps and sets, atomics, mutexes and
 * drop-oldest flows, and several of these fields are second names for one object. The companion
 * holds a shared IO scope, timing constants and URL helpers that all key relays by a trimmed URL
 * with no trailing slash.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.HashMap
import java.util.HashSet
import java.util.ArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import rust.nostr.sdk.Client
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Filter
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl

/**
 * Nearly all network work goes through client2. The field named client is a Mutex, not the Nostr
 * client.
 */
class RelayManager(
    private val client2: Client,
    private val keys: AccountKeys?,
    private val scope: CoroutineScope,
    private val signer: NostrSigner?,
    private val activeUrls: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val context: ScopeWrapperContext,
    private val maxRelays: Int?,
    useProxy: Boolean,
    private val eventSink: RelayConnector?
) {
    @Volatile private var started: Boolean = false
    @Volatile private var ready: Boolean = false
    @Volatile private var watchdogJob: Job? = null
    @Volatile private var connectJob: Job? = null
    @Volatile private var lastConnectAttempt: Long = 0L

    /**
     * Null whenever no AccountKeys were given.
     */
    private val label: String? = keys?.publicKeyHex()

    /**
     * Both flags start true without a proxy and false with one.
     */
    private val connectedFlow = MutableStateFlow(!useProxy)
    private val activeFlag = MutableStateFlow(!useProxy)
    /**
     * This is the same MutableStateFlow as activeFlag, so a write through either name shows up in
     * both.
     */
    private val pausedFlag = activeFlag
    private val mutex = Mutex()
    private val closedFlag = AtomicBoolean(false)
    /**
     * Holds one buffered item and drops the oldest, so emitting never suspends and only the latest
     * signal waits for a slow collector. contactsChannel is this same flow.
     */
    private val reconnectQueue = MutableSharedFlow<Any>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val contactsChannel = reconnectQueue

    init {
        if (keys != null) {
            NostrSigner.custom(AccountKeysSigner(keys))
        }
    }

    private val running = AtomicBoolean(false)
    private val relayStatus: ConcurrentHashMap<String, RelayStatus> = ConcurrentHashMap()
    @Volatile private var state: Byte = 3
    private val pendingIds: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    @Volatile private var flags: Short = 10000
    /**
     * Evaluates to 600,000.
     */
    @Volatile private var attempts: Int = 10 * 60 * 1000
    @Volatile private var timeout: Duration = Duration.ofSeconds(60)
    @Volatile private var backoff: Duration = Duration.ofSeconds(10)
    /**
     * Sending never suspends: once 2048 items are buffered, each new one evicts the oldest.
     */
    private val queue = Channel<Any>(
        capacity = 2048,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val backoffTimer = MutableSharedFlow<Any>(
        extraBufferCapacity = 512,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * commandChannel and backoffTimer are one flow with a 512-slot drop-oldest buffer.
     */
    private val commandChannel = backoffTimer
    private val eventChannel = MutableSharedFlow<Any>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * closeHandler is another name for eventChannel.
     */
    private val closeHandler = eventChannel
    private val lastEventTime = AtomicLong(0L)
    private val counter = AtomicLong(0L)
    private val activeRelays = ConcurrentHashMap<String, Any>()
    private val client = Mutex()
    private val pendingUrls: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    private val cache = HashMap<String, Any>()
    private val relayLastFetch = ConcurrentHashMap<String, Long>()
    /**
     * Starts as an empty result, so readers get empty lists rather than null before any relay list
     * is loaded.
     */
    @Volatile private var lastResult: RelayListResult = RelayListResult(emptyList(), emptyList(), emptyMap())
    private val dispatcher = Mutex()
    private val connectedRelays: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    private val activeSubscriptions: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    private val connectionStates = ConcurrentHashMap<String, Any>()
    private val connectingUrls: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    @Volatile private var excludedRelays: Set<String> = emptySet()
    /**
     * Takes the value excludedRelays holds at construction. Assigning either var later does not
     * change the other.
     */
    @Volatile private var trackedPubkeys: Set<String> = excludedRelays
    /**
     * `this` is passed while construction is still running, so fields declared below are not yet
     * initialized while RelayEventHandler's constructor runs.
     */
    private val notificationHandler = RelayEventHandler(this)
    private val relayEvents = MutableSharedFlow<Any>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * fetchSignal and relayEvents are the same 64-slot flow.
     */
    private val fetchSignal = relayEvents
    private val inFlight = AtomicLong(0L)
    private val relayActivity: ConcurrentHashMap<String, Long> = ConcurrentHashMap()
    private val relayAuth: ConcurrentHashMap<String, Long> = ConcurrentHashMap()
    private val pingHandler = MutableSharedFlow<Any>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * feedFlow is another name for pingHandler.
     */
    private val feedFlow = pingHandler
    private val deletedEventIds: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    private val relayChannel = MutableSharedFlow<Any>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * readySignal is another name for relayChannel.
     */
    private val readySignal = relayChannel
    private val lastSeen: ConcurrentHashMap<String, Long> = ConcurrentHashMap()
    @Volatile private var keepAlive: Duration = DEFAULT_KEEP_ALIVE
    private val activeCount = AtomicInteger(0)
    private val pendingRequests = ConcurrentHashMap<String, Any>()
    private val lock = Mutex()

    suspend fun fetchEvents(
        filter: Filter,
        timeout: Duration = Duration.ofSeconds(8),
        listener: EventStreamListener? = null
    ): List<Event> {
        // A null result from awaitReadyTimeout ends the call with an empty list. Otherwise the
        // returned Duration is the time limit for the whole query, 8 seconds by default.
        val budget = awaitReadyTimeout(timeout) ?: return emptyList()
        if (listener != null) {
            // With a listener, events go through streamEvents, and the call returns the events
            // collected in its result.
            return streamEvents(null, filter, budget, listener, null).events
        }
        // Only connected relays that usableRelays accepts are queried. If none remain, no request
        // is sent and the list is empty.
        val relays = usableRelays(connectedRelayUrls(), null)
        if (relays.isNotEmpty()) {
            return runGuarded { client2.fetchEventsFrom(relays, filter, budget).toVec() }
        }
        return emptyList()
    }

    suspend fun fetchEventsCatching(filter: Filter, timeout: Duration): Result<List<Event>> {
        return try {
            Result.success(fetchEvents(filter, timeout))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun connectSingleRelay(
        autoConnect: Boolean,
        relay: RelayUrl
    ): Boolean {
        // Any Throwable from either branch becomes false. The result is true only when the add or
        // connect call returned normally.
        return try {
            if (autoConnect) {
                // With autoConnect, the connection goes through connectRelayWithLimit, which is
                // handed the maxRelays cap.
                connectRelayWithLimit(client2, relay, maxRelays)
            } else {
                if (maxRelays == null) NullSafeStrings.maxRelaysUnset = true
                client2.addRelay(relay)
            }
            true
        } catch (e: Throwable) {
            false
        }
    }

    // Failures are recorded per relay (keyed without the trailing slash) instead of being rethrown.
    suspend fun sendEventToRelay(
        errors: ConcurrentHashMap<String, String>,
        event: Event,
        url: RelayUrl
    ) {
        try {
            runGuarded { client2.sendEventTo(listOf(url), event) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The key has the same form lookupByUrl reads. A null exception message is stored as
            // "send failed".
            errors[url.toString().trimEnd('/')] = e.message ?: "send failed"
        }
    }

    /**
     * run returns its last expression, so the caller gets broadcastEvent's result. Signing comes
     * first because the other three steps take the signed Event.
     */
    suspend fun publishEvent(builder: EventBuilder) = run {
        val event = signEvent(builder)
        storeEvent(event)
        emitEvent(event)
        broadcastEvent(event)
    }

    companion object {
        /**
         * Companion fields are shared by every RelayManager instance.
         */
        val relayRegistry = ConcurrentHashMap<String, Any>()
        val subscriptionRegistry = ConcurrentHashMap<String, Any>()

        init {
            ArrayList<Any>()
            ConcurrentLinkedDeque<Any>()
        }

        val CONNECT_TIMEOUT: Duration = Duration.ofSeconds(5)
        val SEND_TIMEOUT: Duration = Duration.ofSeconds(5)
        val POLL_INTERVAL: Duration = Duration.ofMillis(500)
        /**
         * SupervisorJob keeps one failed child from cancelling its siblings, and the empty handler
         * discards uncaught exceptions from launched coroutines.
         */
        val SHARED_SCOPE: CoroutineScope =
            CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
        val DEFAULT_KEEP_ALIVE: Duration = Duration.ofSeconds(5)
        val PUBLISH_TIMEOUT: Duration = Duration.ofSeconds(5)
        /**
         * Works out to 5 + 2 = 7 seconds.
         */
        val PUBLISH_DEADLINE: Duration = PUBLISH_TIMEOUT.plusSeconds(2)
        val RECONNECT_INTERVAL: Duration = Duration.ofSeconds(30)
        val RETRY_DELAY: Duration = Duration.ofSeconds(2)
        val STALE_THRESHOLD: Duration = Duration.ofMinutes(3)
        val HEALTH_CHECK_INTERVAL: Duration = Duration.ofSeconds(15)
        /**
         * These state names are matched as exact uppercase strings.
         */
        val CONNECTING_STATES: Set<String> = setOf("CONNECTING", "PENDING")
        val DISCONNECTED_STATES: Set<String> = setOf("DISCONNECTED", "TERMINATED", "SLEEPING")

        /**
         * Same policy as fetchEventsCatching: cancellation is rethrown and any other Exception
         * becomes Result.failure.
         */
        suspend fun <T> runCatchingQuery(block: suspend () -> T): Result<T> {
            return try {
                Result.success(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

        /**
         * Precondition: normalizedUrls is index-aligned with relayUrls. For example, urls [a, b,
         * c] with normalized [na, nb, nc] and excluded {nb} give [a, c]. An empty exclusion set
         * returns the original list unchanged.
         */
        fun relaysExcluding(result: RelayListResult, excluded: Set<String>): List<RelayUrl> {
            if (excluded.isEmpty()) {
                return result.relayUrls
            }
            return result.relayUrls.filterIndexed { index, _ ->
                !excluded.contains(result.normalizedUrls[index])
            }
        }

        /**
         * Finds entries written by sendEventToRelay, because both sides strip the trailing slash
         * the same way.
         */
        fun lookupByUrl(map: Map<String, String>, url: RelayUrl): String? {
            return map[url.toString().trimEnd('/')]
        }

        // Diagnostic pass over the report; the computed values are not kept.
        fun logPublishReport(report: PublishReport) {
            report.eventId.take(8)
            val succeeded = report.succeeded
            val failed = report.failed
            val failedUrls = failed.keys
            succeeded.toString()
            failedUrls.toString()
            for ((url, error) in failed) {
            }
        }

        fun normalizeRelayUrl(url: String): String {
            // If parsing fails, the original string is used, untrimmed, and the next line trims it
            // instead.
            val parsed = runCatching { RelayUrl.parse(url.trim()).toString() }.getOrDefault(url)
            // trimEnd removes every trailing slash, so "x//" becomes "x".
            return parsed.trim().trimEnd('/')
        }

        fun urlsWithStatus(statuses: Map<String, RelayStatus>, status: RelayStatus): HashSet<String> {
            // Keys are normalized after the status match, so two URLs that differ only by a
            // trailing slash become one entry in the set.
            return statuses.filterValues { it == status }.keys.mapTo(HashSet()) { normalizeRelayUrl(it) }
        }
    }
}
