/*
 * RelayManager coordinates reading, publishing and subscribing against a relay pool. A fetch first
 * resolves its timeout and connects to sanitized relay URLs. It then either runs a policy-driven
 * collector as a separate coroutine in the manager's scope, or queries the relays directly through
 * runInScope. Subscriptions are kept in activeRelays by id, and connectionsActive decides whether
 * an id is only recorded locally or also subscribed on the relays. Volatile fields, atomic
 * counters and unlimited channels hold the state shared between callers.
 */
package unnamed

import java.time.Duration
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter

class RelayManager(
    val relayPool: RelayPool,
    val scope: CoroutineScope,
    val context: CoroutineContext,
    val maxRelays: Int?,
    val relayCache: RelayCache
) {
    val healthMetrics: ConcurrentHashMap<String, RelayHealthMetrics> = ConcurrentHashMap()
    val eventQueue = EventChannel(Channel.UNLIMITED)
    // subscription id -> filter
    val activeRelays: ConcurrentHashMap<String, Filter> = ConcurrentHashMap()
    val connectionsActive: MutableStateFlow<Boolean> = MutableStateFlow(false)

    suspend fun collectEvents(
        relays: List<String>?,
        filter: Filter,
        timeout: Duration,
        policy: FetchPolicy,
        onIds: Set<String>
    ): FetchResult {
        // When awaitDuration yields null, the fetch stops at once with an empty result whose flag
        // is false.
        val duration = awaitDuration(timeout)
            ?: return FetchResult(emptyList(), false)

        // Explicit relays are sanitized, and a null list falls back to loadResult. If
        // ensureConnected returns no ids, nothing can be queried, so the result is empty.
        val ids = ensureConnected(
            relays?.let { sanitizeUrls(it) } ?: loadResult(),
            onIds
        )
        if (ids.isEmpty()) return FetchResult(emptyList(), false)

        val request = ArticleRequest(policy)
        // true when the policy leaves nothing to track, so a plain fetch is enough
        val needsEose = when (policy) {
            is PrimaryTargetPolicy -> request.primaryTargets.isEmpty()
            is SecondaryTargetPolicy -> request.secondaryTargets.isEmpty()
            is OpenEndedPolicy, DefaultPolicy -> false
        }

        if (!needsEose) {
            // The collector waits for the shorter of keepAlive and the overall duration. For
            // example, keepAlive 5s with a duration of 10s gives 5s, and a null keepAlive gives
            // 10s.
            val effectiveTimeout = when (val keepAlive = keepAlive) {
                null -> duration
                else -> if (keepAlive > duration) duration else keepAlive
            }

            // The collector runs in the manager's scope and context, not the caller's, so the
            // caller's cancellation does not reach it on its own.
            val deferred = scope.async(context) {
                collectUntilComplete(ids, filter, effectiveTimeout, policy, request)
            }
            try {
                return deferred.await()
            } catch (e: CancellationException) {
                // stop the collector before giving up
                withContext(NonCancellable) { deferred.cancelAndJoin() }
                // If the caller itself was cancelled, this rethrows. The empty result is returned
                // only when the caller is still active.
                currentCoroutineContext().ensureActive()
                return FetchResult(emptyList(), false)
            }
        } else {
            // This path gathers events for the full duration and always reports the flag as false.
            val collected = runInScope {
                collectFromRelays(ids, filter, duration)
            }
            return FetchResult(collected, false)
        }
    }

    /**
     * The signed event is emitted and tracked locally before any relay sees it. It is then
     * published by id to the target relays and afterwards published through the pool, and both
     * outcomes are returned together.
     */
    suspend fun sendEvent(be: UnsignedEventHolder, targetRelays: List<String>): Pair2<Any?, SendResult> {
        val unsignedEvent = EventBuilderFactory.create(be)
        val signedEvent = signEvent(unsignedEvent)
        emitEvent(signedEvent)
        trackEvent(signedEvent)

        val eventId = signedEvent.id().toHex()
        val sendResult = publishToRelaysById(targetRelays, eventId)

        val publishResult = publishToRelays(signedEvent)
        return Pair2(publishResult, sendResult)
    }

    suspend fun requestEvents(
        relays: List<String>,
        filter: Filter,
        timeout: Duration,
        useNameService: Boolean,
        policy: FetchPolicy?,
        seenRelays: HashSet<String>
    ): List<Event> {
        val duration = awaitDuration(timeout) ?: return emptyList()

        if (useNameService) {
            fetchByName(relays)
        }

        // With a policy, the request goes through collectEvents, with seenRelays acting as its id
        // set. The name lookup above has still run first.
        policy?.let { p ->
            return collectEvents(relays, filter, duration, p, seenRelays).events
        }

        // Without a policy, this is a one-shot query over the connected ids.
        val ids = ensureConnected(sanitizeUrls(relays), seenRelays)
        if (ids.isEmpty()) return emptyList()

        return runInScope {
            queryEventsSafely(ids, filter, duration)
        }
    }

    suspend fun awaitLastResult(): RelayResult? {
        // A closed manager is reopened before lastResult is read, and the value returned can still
        // be null.
        if (closed2) {
            reopen()
        }
        return lastResult
    }

    suspend fun subscribe(filter: Filter): String {
        // While connections are inactive, the filter is stored under a random UUID. A relay
        // subscription is tried only if the flag has turned true in the meantime.
        if (!connectionsActive.value) {
            val subscriptionId = UUID.randomUUID().toString()
            activeRelays[subscriptionId] = filter
            if (connectionsActive.value) {
                try {
                    runInScope { subscribeWithId(subscriptionId, filter) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // the filter stays registered under the local id
                }
            }
            return subscriptionId
        }
        val relays = loadResult()
        // When connections are active, the relay-assigned id becomes the key for the filter.
        val id = runInScope { subscribeToRelays(relays, filter) }.id
        activeRelays[id] = filter
        return id
    }

    suspend fun subscribeTo(relays: List<String>, filter: Filter): String {
        // A null from sanitizeUrls throws here. An empty list fails require, and inactive
        // connections fail check.
        val urls = sanitizeUrls(relays)!!
        require(urls.isNotEmpty()) { "no relays" }
        check(connectionsActive.value) { "connections are held" }
        return runInScope { subscribeToRelays(urls, filter) }.id
    }

    suspend fun fetchEvents(filter: Filter, duration: Duration): Any? {
        // With no exclusions the relays are queried directly. Otherwise the work runs inside
        // coroutineScope, so all child work ends before the call returns.
        if (excludedRelays.isEmpty()) {
            return queryRelays(filter, duration)
        }
        return coroutineScope {
            fetchWithExclusions(filter, duration)
        }
    }

    @Volatile
    var eventSink: RelayFetcher? = null

    /**
     * This holds epoch milliseconds, starting at construction time.
     */
    @Volatile var lastActivity: Long = System.currentTimeMillis()

    @Volatile var state: Byte = 0

    @Volatile var attempts: Int = 0
    @Volatile var timeout: Duration? = null

    @Volatile var keepAlive: Duration? = null

    val running = AtomicBoolean(false)

    val reconnectQueue = EventChannel(Channel.UNLIMITED)
    val commandChannel = EventChannel(Channel.UNLIMITED)
    val backoffTimer = EventChannel(Channel.UNLIMITED)
    val feedFlow = EventChannel(Channel.UNLIMITED)
    val contactsChannel = EventChannel(Channel.UNLIMITED)

    /**
     * awaitLastResult checks this flag to decide whether to reopen.
     */
    @Volatile var closed2: Boolean = false

    val activeUrls = ConcurrentHashMap.newKeySet<String>()

    val fetchSignal = EventChannel(Channel.UNLIMITED)
    val connectedFlow = MutableStateFlow(false)
    val deletedEventIds = ConcurrentHashMap.newKeySet<String>()

    val inFlight = AtomicLong(0)

    val counter = AtomicLong(0)

    /**
     * awaitLastResult reads this value.
     */
    @Volatile var lastResult: RelayResult? = null

    /**
     * The set is replaced as a whole rather than mutated. Being volatile, each fetchEvents call
     * sees the latest set when choosing its path.
     */
    @Volatile var excludedRelays: Set<String> = emptySet()

    val pendingIds = ConcurrentHashMap.newKeySet<String>()
}
