/*
 * Reads, sends and publishes Nostr events through a rust-nostr Client. Fetches first wait for
 * readiness, then either stream results to a listener or query only the connected relays that pass
 * a usability check. Sends collect errors per relay, and publishing signs an event before it is
 * stored, emitted and broadcast. The state lives in concurrent maps and sets, atomics, mutexes and
 * drop-oldest flows, and several of these fields are second names for one object. The companion
 * holds a shared IO scope, timing constants and URL helpers that all key relays by a trimmed URL
 * with no trailing slash.
 *
 * The members after the client property come from eleven other versions of this class; each
 * block starts with its version's own description. Where versions declared the same field, the
 * declaration above is kept, and the few second names they used (client, dispatcher, relayPool,
 * workContext, closed3, connected, syncEnabled, autoConnect) point at it.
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
import android.util.Log
import unnamed.SilentNostrSigner as AccountKeysSigner
import unnamed.EventConverter as EventMapper
import com.melneno.tips.event.EventParser
import rust.nostr.sdk.EventId
import unnamed.RelayManager.FetchResult as ResultHolder
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Relay
import rust.nostr.sdk.RelayStatus
import rust.nostr.sdk.SendEventOutput

/**
 * Nearly all network work goes through client2, which client also names. The Mutex is
 * clientLock.
 */
class RelayManager(
    val client2: Client,
    private val keys: AccountKeys?,
    val scope: CoroutineScope,
    val signer: NostrSigner?,
    /**
     * Relay URL keys with the trailing slash trimmed; resubscribe adds a key when an existing
     * relay reports a nonzero success count.
     */
    val activeUrls: ConcurrentHashMap.KeySetView<String, Boolean>,
    /**
     * Dispatcher used by every launch and runWithContext call that names context.
     */
    val context: CoroutineContext,
    val maxRelays: Int?,
    useProxy: Boolean,
    val eventSink: RelayFetcher?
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
    val connectedFlow = MutableStateFlow(!useProxy)
    val activeFlag = MutableStateFlow(!useProxy)
    /**
     * This is the same MutableStateFlow as activeFlag, so a write through either name shows up in
     * both.
     */
    private val pausedFlag = activeFlag
    /**
     * Guards the disconnect in reconnect so two callers never disconnect the client at the same
     * time.
     */
    val mutex = Mutex()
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

    /**
     * Guards start so the loops are launched only on the first call.
     */
    private val running = AtomicBoolean(false)
    private val relayStatus: ConcurrentHashMap<String, RelayStatus> = ConcurrentHashMap()
    @Volatile var state: Byte = 3
    val pendingIds: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    /**
     * Read as the delay in milliseconds between syncRelays passes.
     */
    @Volatile var flags: Short = 10000
    /**
     * Evaluates to 600,000.
     */
    @Volatile var attempts: Int = 10 * 60 * 1000
    @Volatile private var timeout: Duration = Duration.ofSeconds(60)
    @Volatile private var backoff: Duration = Duration.ofSeconds(10)
    /**
     * Sending never suspends: once 2048 items are buffered, each new one evicts the oldest.
     */
    val queue = Channel<Any>(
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
    /**
     * Counts restarts of the notification loop.
     */
    val counter = AtomicLong(0L)
    // subscription id -> filter
    val activeRelays = ConcurrentHashMap<String, Filter>()
    private val clientLock = Mutex()
    val pendingUrls: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    private val cache = HashMap<String, Any>()
    private val relayLastFetch = ConcurrentHashMap<String, Long>()
    /**
     * Starts as an empty result, so readers get empty lists rather than null before any relay list
     * is loaded.
     */
    @Volatile var lastResult: RelayListResult = RelayListResult(emptyList(), emptyList(), emptyMap())
    private val dispatcherLock = Mutex()
    private val connectedRelays: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    private val activeSubscriptions: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    private val connectionStates = ConcurrentHashMap<String, Any>()
    /**
     * Holds URLs whose connect was issued but which have not yet been seen CONNECTED, so
     * syncRelays sends one connect per relay rather than one per pass.
     */
    val connectingUrls: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    @Volatile var excludedRelays: Set<String> = emptySet()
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
    val relayEvents = MutableSharedFlow<Any>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * fetchSignal and relayEvents are the same 64-slot flow.
     */
    private val fetchSignal = relayEvents
    val inFlight = AtomicLong(0L)
    /**
     * Per-relay activity keyed by trimmed URL; selectStaleRelays reads lastEventEpochSec from it
     * twice, once before its wait and once after. A missing entry counts as timestamp 0 in
     * hasActivityAfter.
     */
    val relayActivity: ConcurrentHashMap<String, RelayActivity> = ConcurrentHashMap()
    val relayAuth: ConcurrentHashMap<String, Long> = ConcurrentHashMap()
    val pingHandler = MutableSharedFlow<Any>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * feedFlow is another name for pingHandler.
     */
    private val feedFlow = pingHandler
    val deletedEventIds: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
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
    // 未決リクエストを管理
    /**
     * Only whether this map is empty is read in connectRelay; it decides whether connectRelay
     * connects at all.
     */
    val pendingRequests = ConcurrentHashMap<String, ConcurrentHashMap<String, OkAnswer>>()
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
        // Any failure but cancellation from either branch becomes false. The result is true only
        // when the add or connect call returned normally.
        return try {
            if (autoConnect) {
                // With autoConnect, the connection goes through connectRelayWithLimit, which is
                // handed the maxRelays cap.
                connectRelayWithLimit(client2, relay, maxRelays)
            } else {
                if (maxRelays == null) RelayGlobals.directConnectionUsed = true
                client2.addRelay(relay)
            }
            true
        } catch (e: CancellationException) {
            throw e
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
     * The Nostr client under the name the callers and the other parts use; client2 is the same
     * object.
     */
    val client: Client get() = client2

    // ---- from RelayManager.2.kt ----
    /*
     * RelayManager coordinates reading, publishing and subscribing against a relay pool. A fetch first
     * resolves its timeout and connects to sanitized relay URLs. It then either runs a policy-driven
     * collector as a separate coroutine in the manager's scope, or queries the relays directly through
     * runInScope. Subscriptions are kept in activeRelays by id, and connectionsActive decides whether
     * an id is only recorded locally or also subscribed on the relays. Volatile fields, atomic
     * counters and unlimited channels hold the state shared between callers.
     */
    val healthMetrics: ConcurrentHashMap<String, RelayHealthMetrics> = ConcurrentHashMap()
    val eventQueue = Channel<Event>(Channel.UNLIMITED)
    val connectionsActive: MutableStateFlow<Boolean> = MutableStateFlow(false)

    suspend fun collectEvents(
        relays: List<String>?,
        filter: Filter,
        timeout: Duration,
        policy: FetchPolicy?,
        onIds: MutableSet<String>? = null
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
            null -> true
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
    suspend fun sendEvent(be: UnsignedEvent2, targetRelays: List<String>): Pair<Any?, SendEventOutput?> {
        val unsignedEvent = EventBuilderFactory.create(be)
        val signedEvent = signEvent(unsignedEvent)
        emitEvent(signedEvent)
        trackEvent(signedEvent)
        runInScope { client2.database().saveEvent(signedEvent) }

        val eventId = signedEvent.id().toHex()
        val sendResult = publishToRelaysById(targetRelays, eventId)

        val publishResult = publishToRelays(signedEvent)
        return Pair(publishResult, sendResult)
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

    /**
     * awaitLastResult checks this flag to decide whether to reopen.
     */
    @Volatile var closed2: Boolean = false

    // ---- from RelayManager.3.kt ----
    /*
     * Fetches Nostr events from relays and keeps the relay list in line with the client. collectEvents
     * picks one of three paths: a fallback fetch, connecting relays, or fetching from relays already
     * connected. streamEvents reads a relay stream into an ArticleRequest whose seen-id set removes
     * duplicates across calls. sanitizeUrls and parseRelayUrls drop relays that need a proxy when the
     * proxy cannot serve them. reconcileRelays applies relay sets while holding a mutex; activeCount,
     * relayStates, closed and connectedFlow are the state shared between methods.
     */

   /**
    * Fetches events matching [baseFilter]. Falls back to [collectEventsFrom] when no relays are known
    * or the last activity is too old; otherwise prefers the relays that report "CONNECTED".
    */
   suspend fun collectEvents(baseFilter: Filter, timeout: Duration): List<Event> {
      // When awaitDuration yields null, an empty list is returned and no relay is contacted.
      val resolvedTimeout = awaitDuration(timeout) ?: return emptyList()
      val neededUrls = loadResult()
      val lastFetch = lastActivity
      // Staleness is judged against the manager's own timeout field, not the parameter; a
      // lastActivity of 0 means no activity was recorded, so the fallback is used.
      if (neededUrls.isEmpty() || lastFetch == 0L || System.nanoTime() - lastFetch > this.timeout.toNanos())
         return collectEventsFrom(baseFilter, resolvedTimeout)
      val statuses = awaitRelayStatuses(neededUrls)
      val connected = neededUrls.filter { lookupByUrl(statuses, it) == "CONNECTED" }
      if (connected.isEmpty()) {
         // Relays whose status is in WAITING_RELAYS are skipped; if that leaves none, every needed
         // URL is tried.
         val waitingUrls = neededUrls.filter { lookupByUrl(statuses, it) !in WAITING_RELAYS }
         return runInScope { connectRelays(waitingUrls.ifEmpty { neededUrls }, baseFilter, resolvedTimeout) }
      }
      // Relays with a status in EXCLUDED_RELAYS get a background subscription that is not awaited,
      // so the result comes only from connected relays.
      val slowRelays = neededUrls.filter { lookupByUrl(statuses, it) in EXCLUDED_RELAYS }
         .map { it.toString().trimEnd('/') }
      if (slowRelays.isNotEmpty()) scope.launch { subscribeRelays(slowRelays, baseFilter, resolvedTimeout) }
      return runInScope { fetchByName(connected, baseFilter, resolvedTimeout) }
   }

   /**
    * Stream events from [relays] into [txn].
    *
    * Reading stops when the stream ends, or once [txn] is complete: at once, or after the grace
    * period of [query] when it has one. The stream is always closed before returning.
    */
   suspend fun streamEvents(
      relays: List<RelayUrl>, filter: Filter, timeout: Duration, query: Any?, txn: ArticleRequest,
   ): ResultHolder {
      val start = System.nanoTime()
      val eventStream = client.streamEventsFrom(relays, filter, timeout)
      // The counter goes up only after the stream is obtained, so a throwing streamEventsFrom
      // leaves it unchanged.
      activeCount.incrementAndGet()
      val events = ArrayList<Event>()
      var stoppedEarly = false
      // A deadline of 0 means no grace period has started, so each read waits for the next event
      // without limit.
      var deadline = 0L
      try {
         while (true) {
            val next: NextEvent?
            if (deadline == 0L) {
               next = NextEvent(eventStream.next())
            } else {
               // Gives the milliseconds left; a deadline 300 ms ahead becomes
               // withTimeoutOrNull(300).
               val remaining = (deadline - System.nanoTime()) / 1_000_000L
               next = if (remaining <= 0L) null else withTimeoutOrNull(remaining) { NextEvent(eventStream.next()) }
            }
            // Null means the grace period ran out before another event arrived.
            if (next == null) {
               stoppedEarly = true
               break
            }
            // A null event is the normal end of the stream, so stoppedEarly stays false.
            val raw = next.event ?: break
            val event = runCatching { EventParser.parse(raw.asJson()) }.getOrNull()
            // Events that cannot be parsed or are stale are skipped before the completion check.
            if (event == null || discardStale(raw, event, System.currentTimeMillis() / 1000L)) continue
            // Ids are lowercased so hex case does not defeat dedup; the author is recorded only
            // for a new id.
            if (txn.seenIds.add(event.id.lowercase())) {
               txn.seenAuthors.add(event.pubkey.lowercase())
               events.add(raw)
            }
            if (!txn.hasCompletionCriteria) continue
            val grace = when (query) {
               is Followees -> query.gracePeriod
               is Highlights -> query.gracePeriod
               else -> null
            }
            if (grace != null) {
               // The deadline is set only the first time the criteria hold; later events do not
               // extend it.
               if (deadline == 0L) deadline = System.nanoTime() + grace.toNanos()
               continue
            }
            stoppedEarly = true
            break
         }
      } catch (e: Throwable) {
         // NonCancellable lets close run during cancellation; both exits decrement once, matching
         // the single increment.
         withContext(NonCancellable) { eventStream.close() }
         activeCount.decrementAndGet()
         throw e
      }
      withContext(NonCancellable) { eventStream.close() }
      activeCount.decrementAndGet()
      if (stoppedEarly) {
         // elapsed time of a stream that was closed before it ended
         System.nanoTime() - start
      }
      return ResultHolder(events, txn.hasCompletionCriteria)
   }

   /**
    * Drops the stored entry for [relayUrl], then runs its follow-up work in [runInScope].
    */
   suspend fun removeRelay(relayUrl: String) {
      relayStates.remove(relayUrl)
      runInScope { reconnectRelayWithDelay(relayUrl) }
   }

   /**
    * Parses [urls] into relay URLs. Relays that need the proxy are kept only when the proxy
    * connection reports them.
    */
   suspend fun sanitizeUrls(urls: List<String>): List<RelayUrl> {
      val parsed = parseRelayUrls(urls)
      // When no URL needs the proxy, no proxy connection is opened.
      if (parsed.none { ProxyRouting.requiresProxy(it.toString()) }) return parsed
      val proxiedUrls = connectIfNeeded().urls.toSet()
      return parsed.filter { !ProxyRouting.requiresProxy(it.toString()) || it.toString().trimEnd('/') in proxiedUrls }
   }

   /**
    * Entries are trimmed, unparseable ones are dropped silently, order and duplicates are kept,
    * and proxy-only relays are removed when proxyPort is null.
    */
   fun parseRelayUrls(urls: List<String>): ArrayList<RelayUrl> = buildList {
      for (url in urls) {
         runCatching { RelayUrl.parse(url.trim()) }.getOrNull()?.let { add(it) }
      }
   }.filterTo(ArrayList()) { proxyPort != null || !ProxyRouting.requiresProxy(it.toString()) }

   /**
    * Applies the given relay sets while holding [mutex]; does nothing when either set is empty,
    * the manager is closed or not connected.
    */
   suspend fun reconcileRelays(relays: List<RelayUrl>, force: Boolean, publishRelays: List<RelayUrl>) {
      val urls = relays.map { it.toString().trimEnd('/') }.toSet()
      // Passing the same list for both reuses one set.
      val publishUrls = if (publishRelays === relays) urls else publishRelays.map { it.toString().trimEnd('/') }.toSet()
      // Checked before locking for a quick exit and again inside the lock; startedAt includes the
      // time spent waiting for the lock.
      if (urls.isEmpty() || publishUrls.isEmpty() || closed || !connectedFlow.value) return
      val startedAt = System.nanoTime()
      mutex.withLock {
         if (closed || !connectedFlow.value) return
         runInScope { applyRelays(publishUrls, urls, force, startedAt) }
      }
   }

    // ---- from RelayManager.4.kt ----
    /*
     * Loads and queries relays through a shared client, keeping connection state in atomic flags so
     * that connect and disconnect each happen once per transition. scheduleRefresh moves the state
     * from connected to disconnected, and refreshRelays moves it back, reconnecting and ending any
     * pending refresh signal. Exclusion and block sets filter relay URLs before queries run.
     * fetchRelayList looks for the user's kind-10002 event in the local database, the network and then
     * temporary extra relays, and splits its "r" tags into read and write lists.
     */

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

    suspend fun connectRelays(relays: RelayListResult, priority: List<String>): Boolean {
        // ensureConnected runs in the manager's scope; a result with no connected relay counts as
        // failure, and the job is then cancelled.
        val reached: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val job = scope.async { ensureConnected(relays.relayUrls, reached) }
        val connected = withContext(dispatcher) { job.await() }.isNotEmpty() && reached.isNotEmpty()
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
        return runOnDispatcher { collectFromRelays(connected, author, remaining) }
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

    /** Adds [relayUrls] for a while (DmRelayAccess); the references of SuspendFunctionAdapter kind 15 name it so. */
    suspend fun attachTemporary(relayUrls: List<String>): List<rust.nostr.sdk.RelayUrl> = addTemporaryRelays(relayUrls)

    /** Drops relays [attachTemporary] added (SuspendFunctionAdapter kind 16). */
    suspend fun detachTemporary(added: List<rust.nostr.sdk.RelayUrl>) = removeTemporaryRelays(added)

    /** The event of [id] from the relays, or null when none has it (SuspendFunctionAdapter kind 17). */
    suspend fun eventById(id: String): Event? =
        fetchRemoteEvents(Filter().id(rust.nostr.sdk.EventId.parse(id)).limit(1u)).firstOrNull()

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

    // ---- from RelayManager.5.kt ----
    /*
     * Tracks relay connections and runs queries against them, keeping shared bookkeeping: per-relay
     * last-fetch timestamps, a tracked-relay set, an exclusion set and the last refreshed state.
     * ensureConnected polls relay statuses until pending relays settle or a deadline passes, then
     * filters out failed ones. addRelays stamps fetch times for new relays, and refreshActiveRelays
     * later prunes the tracked set under a mutex. Queries go through a direct collection path while
     * any relay is excluded, and through a result-wrapping path otherwise.
     */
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
     * Records each distinct URL once, keyed by its trimmed string form.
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
                        client.addRelay(url.trimEnd('/'))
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
                    relayLastFetch[url.trimEnd('/')] = now
                }
                trackedRelays.addAll(seen.map { it.trimEnd('/') })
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
        val payload = runCatching { EventParser.parse(event.asJson()) }.getOrNull() ?: return
        commandChannel.tryEmit(payload)
    }

    suspend fun resetRelays() {
        // Unlike reloadConfiguredRelays, this passes null as the second argument.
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
                val data = collectEvents(availableRelays(), filter, duration, null, excludedRelays.toMutableSet()).events
                QueryOutcome(data, true, null)
            }
        }
        val result = queryEventsSafely(filter, duration)
        val data = result.getOrDefault(emptyList())
        val error = result.exceptionOrNull() as Exception?
        return QueryOutcome(data, true, error)
    }

    suspend fun reloadConfiguredRelays() {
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

    // ---- from RelayManager.6.kt ----
    /*
     * Coordinates a pool of relay connections for fetching events that match a filter. The fetch paths
     * take a snapshot of known relays from connectIfNeeded, narrow it by the pendingUrls and
     * excludedRelays sets, and then run fetchFromRelays inside withRelayClient. Whether a fetch counts
     * as complete depends on timing, connection state and the inFlight counter, and it gets one retry
     * after a reconnect. Relay additions and removals always end with refreshRelayState under
     * NonCancellable. Received events are queued in an unbounded channel that processIncomingEvents drains.
     */
    private val closed3 = closedFlag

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
        // Each collection receives every incoming event from the moment it starts collecting.
        emitAll(observedEvents)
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
            clientLock.withLock {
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

    // ---- from RelayManager.7.kt ----
    /*
     * Keeps a client's relay pool and its subscriptions in step with tracked relay activity.
     * selectStaleRelays samples per-relay event times, waits, and checks whether any stayed unchanged.
     * resubscribe, while holding stateMutex then poolMutex, drops and reconnects each relay and
     * collects its subscriptions. After both locks are released, it reconnects and re-sends those
     * subscriptions.
     */
    val autoConnect: StateFlow<Boolean> = activeFlag
    /**
     * Its keys are subscription ids that are left out when an existing, excluded relay's
     * subscriptions are carried over.
     */
    val closedSubscriptions = ConcurrentHashMap<String, Any>()
    val joinedAt = ConcurrentHashMap<String, Long>()
    val stateMutex = Mutex()
    val poolMutex = Mutex()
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

    // ---- from RelayManager.8.kt ----
    /*
     * Keeps a nostr-sdk Client's relay connections alive and routes event lookups and publishing
     * through it. start connects the client once, then launches three long-running loops on scope: a
     * command loop, a notification loop that reruns handleNotifications with backoff, and syncRelays,
     * which periodically reconnects pending relays. The loops and callers share state through
     * concurrent maps and sets keyed by relay URL strings, atomics and volatile flags, because they
     * may run on different threads. close sets closed first, then closes the channels and cancels
     * scope, so nothing here restarts the loops after close.
     */
    /*
     * RelayManager members for connection timing, notification handling, relay sync,
     * and event lookup and publishing. Members used here but declared in the other
     * parts of the class:
     *
     *   suspend fun connectIfNeeded(): RelayResult
     *   suspend fun fetchLatestEvent(filter: Filter): List<Event>
     *   suspend fun publishToRelays(event: Event): Any?
     *   suspend fun awaitRelayStatuses(relays: List<RelayUrl>): Map<String, String>
     *   suspend fun runInScope(block: suspend CoroutineScope.() -> Any?): Any?
     *   suspend fun fetchByName(name: String): Event?
     *   companion object: relayLabels, awaitTimeout, scope2
     */
    @Volatile private var notificationJob: Job? = null
    private val connected: StateFlow<Boolean> = connectedFlow
    private val syncEnabled: StateFlow<Boolean> = activeFlag
    /**
     * Holds a System.nanoTime reading, so it is only comparable with other nanoTime values.
     */
    @Volatile var lastActivity: Long = 0L

    /**
     * Returns the part of timeout left after waiting for connected, or null. Example: with a 10 s
     * timeout and a connection after 3 s, it returns 7 s, provided that is at least awaitTimeout.
     * If already connected, it returns the full timeout without waiting.
     */
    suspend fun awaitDuration(timeout: Duration): Duration? {
        if (connected.value) return timeout
        val start = System.nanoTime()
        val ok = withTimeoutOrNull(timeout.toMillis()) { connected.first { it } } != null
        val elapsed = Duration.ofNanos(System.nanoTime() - start)
        val remaining = timeout.minus(elapsed)

        if (ok && remaining >= awaitTimeout) {
            return remaining
        }
        // On failure the flag is set, then cleared again if connected turned true meanwhile; in
        // that case one reconnect signal is queued with a non-suspending tryEmit.
        closed3.set(true)
        if (connected.value) {
            if (closed3.compareAndSet(true, false)) reconnectQueue.tryEmit(Unit)
        }
        return null
    }

    suspend fun close() {
        // Set before anything else so runNotificationLoop returns instead of restarting.
        closed = true

        // The relay set is captured before scope is cancelled; if the call fails, no relays are
        // removed.
        val relays = runCatching { client.relays() }.getOrNull() ?: emptyMap()

        // Immediately stop consumers/producers
        withContext(NonCancellable + context) {
            queue.close()
            incomingEvents.close()
        }

        // Cancel all manager-owned coroutines at once
        scope.cancel()

        // Async cleanup (don't block close())
        val label = relayLabels[this]
        val relaySnapshot = relays
        // Runs on scope2 because scope was just cancelled and could no longer launch work.
        scope2.launch {
            relaySnapshot.keys.forEach { client.removeRelay(it) }
            if (label != null) Log.d("Melneno", "relays of $label closed")
        }
        relayLabels.remove(this)
    }

    /**
     * Looks up the newest stored version of a replaceable event by kind and author. Example: kind
     * 30023 with tag ["d","x"] also filters on identifier x. Kind 1 returns null without a query.
     */
    suspend fun fetchReplaceableEvent(event: Event): Event? {
        val kind = event.kind().asU16().toInt()
        val base = Filter().kind(event.kind()).author(event.author())

        // limit(1u) applies to whichever filter the when picks.
        val filter =
            when (kind) {
                0, 3 -> base

                // replaceable events
                in 10000..19999 -> base

                // addressable events (need a d tag)
                in 30000..39999 -> {
                    val d =
                        event.tags().toVec().map { it.asVec() }.firstOrNull { it.firstOrNull() == "d" }?.getOrNull(1)
                            ?: ""
                    base.identifier(d)
                }
                else -> return null // not a replaceable type
            }.limit(1u)

        val latest = fetchLatestEvent(filter).firstOrNull() ?: return null
        return latest
    }

    /**
     * The test is strictly after since; an empty url list gives false.
     */
    fun hasActivityAfter(since: Long, urls: Collection<String>): Boolean {
        if (urls.isEmpty()) return false
        for (url in urls) {
            val activity = relayActivity[url]
            if ((activity?.timestamp ?: 0L) > since) return true
        }
        return false
    }

    suspend fun connectRelay(url: RelayUrl) {
        // Only needed while requests are waiting for relays
        if (pendingRequests.isNotEmpty()) {
            runInScope { client.relay(url.toString()).connect() }
        }
    }

    /**
     * client.connect runs on every call, but the loops are started only by the first call.
     */
    suspend fun start() {
        runInScope { client.connect() }
        connectionsActive.value = true
        if (running.compareAndSet(false, true)) {
            if (syncEnabled.value) lastActivity = System.nanoTime()
            scope.launch(Dispatchers.Default) { runCommandLoop() }
            notificationJob = scope.launch(context) { runNotificationLoop() }
            scope.launch { syncRelays() }
        }
        // The pool counts as connected (connectedFlow, which queries and sends wait for) once a
        // relay is: the reconnect loop marks it as soon as one is.
        mutex.withLock {
            if (!connectedFlow.value && connectionState?.isActive != true) connectionState = scope.launch(context) { reconnectLoop() }
        }
    }

    /**
     * Throws IllegalArgumentException when fetchByName finds no event for the id.
     */
    suspend fun loadEventById(id: String): Any? {
        val note =
            fetchByName(id) ?: throw IllegalArgumentException("Note nicht in der Datenbank")
        return publishToRelays(note)
    }

    suspend fun applyRelayFilter(): Set<String> {
        val result = connectIfNeeded()
        return runInScope { result.urls.filterTo(HashSet()) { url -> runCatching { client.relay(url) }.isSuccess } }
    }

    /**
     * Runs until cancelled. Errors other than cancellation are swallowed, so a failing pass is
     * simply retried after the next delay.
     */
    suspend fun syncRelays() {
        while (true) {
            delay(flags.toLong())

            if (syncEnabled.value) {
                try {
                    val result = connectIfNeeded()
                    // Drops status and id entries for URLs that are no longer in the current relay
                    // set.
                    relayStatus.keys.retainAll(result.urls)
                    pendingIds.retainAll(result.urls)
                    runInScope {
                        for (url in result.urls) {
                            val relay = client.relay(url)

                            val status = relay.status()

                            val key = url.toString()

                            // A PENDING relay is connected once, after 100 ms, and then marked so
                            // later passes skip it. The mark is cleared when it reports CONNECTED.
                            if (
                                status == RelayStatus.PENDING && !connectingUrls.contains(key)
                            ) {
                                delay(100)
                                relay.connect()
                                connectingUrls += key
                            }

                            if (status == RelayStatus.CONNECTED) {
                                connectingUrls.remove(key)
                            }
                        }
                    }
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                }
            }
        }
    }


    /**
     * Deletes the local copy by id, then saves the remote one. A null remote means deletion only,
     * and failures of either step are ignored.
     */
    suspend fun replaceEvent(local: Event, remote: Event?) {
        runCatching { client.database().delete(Filter().id(local.id())) }

        if (remote == null) return

        runCatching { client.database().saveEvent(remote) }
    }

    suspend fun getConnectedRelays(subset: List<RelayUrl>): Set<String> {
        val statuses = awaitRelayStatuses(subset)
        // Keeps only relays whose status string is exactly "CONNECTED".
        return statuses.filterValues { it == "CONNECTED" }.keys
    }

    /**
     * Restarts handleNotifications whenever it returns or throws. The first restart has no delay;
     * after that the delay goes 100, 200, 400 ms and so on up to 5000 ms. A run that lasted over 5
     * s resets the delay to 0.
     */
    suspend fun runNotificationLoop() {
        var backoffMs = 0L
        while (!closed) {
            val started = System.currentTimeMillis()
            var error: Exception? = null
            try {
                client.handleNotifications(notificationHandler)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                error = e
            }
            // Checked again after the call so a close during handleNotifications ends the loop
            // without logging or waiting.
            if (closed) return
            if (System.currentTimeMillis() - started > 5000) backoffMs = 0

            Log.w("Melneno", "notification loop ended (${error?.message ?: "returned"}), restarting in $backoffMs ms")
            if (backoffMs > 0) delay(backoffMs)

            backoffMs = if (backoffMs == 0L) 100L else kotlin.math.min(backoffMs * 2, 5000L)

            if (!closed) counter.incrementAndGet()
        }
    }

    // ---- from RelayManager.9.kt ----
    /*
     * Publishes events to a chosen set of relays and collects which ones accepted, rejected or stayed
     * silent, and queries a single relay by URL. It also turns raw incoming events into decoded ones
     * for subscribers. publishToRelays splits its target relays into connected and unconnected ones
     * and sends to the connected ones through gatherRelayResponses. Only a grace period after the
     * first acceptance is then waited for the rest. Incoming messages flow from the incomingEvents
     * channel through processIncomingEvents into the receivedEvents flow.
     */
    // Publishes events to relays, gathers their answers, queries single relays
    // and forwards incoming events to subscribers.
    val workContext: CoroutineContext get() = context

    /**
     * Unbounded queue that processIncomingEvents drains; it is the only reader shown.
     */
    val incomingEvents = Channel<IncomingEvent>(Channel.UNLIMITED)

    private val observedEvents = MutableSharedFlow<Event>(extraBufferCapacity = Channel.UNLIMITED)

    val receivedEvents = MutableSharedFlow<ReceivedEvent>(extraBufferCapacity = Channel.UNLIMITED)

    /**
     * Counts every message taken from incomingEvents, including ones that fail to decode or are
     * ignored.
     */
    val receivedCount = AtomicLong(0L)

    suspend fun getRelayUrls(): Set<String> {
        val relays = applyRelayFilter()
        val excluded = excludedRelays
        // With nothing excluded, the filtered set is returned as is, without copying.
        if (excluded.isEmpty()) {
            return relays
        }
        return relays.filter { it !in excluded }.toSet()
    }

    suspend fun publishEvent(event: Event) {
        runInScope {
            publishToRelays(event)
        }
    }

    suspend fun getRelayStatuses(): Map<*, *> {
        // The relay map comes from the connection snapshot; it is copied inside runInScope.
        val relays = connectIfNeeded().relays
        return runInScope { relays.toMap() }
    }

    suspend fun publishToRelays(event: Event): PublishResult {
        try {
            val snapshot = connectIfNeeded()
            val targetRelays = selectRelays(snapshot, connectingUrls)
            System.nanoTime()
            ensureRelays(snapshot, targetRelays)
            val kind = event.kind().asU16().toInt()
            // Replaceable kinds always go through connectRelays. Other kinds reuse already
            // connected relays and call connectRelays only when none are connected.
            val connected: Set<String> = if (isReplaceableKind(kind)) {
                connectRelays(targetRelays)
            } else {
                getConnectedRelays(targetRelays).ifEmpty { connectRelays(targetRelays) }
            }

            val connectedRelays = ArrayList<RelayUrl>()
            val notConnectedRelays = ArrayList<RelayUrl>()
            for (relay in targetRelays) {
                // A trailing slash is stripped before the lookup, so a relay written with one
                // still matches its entry written without it.
                if (connected.contains(relay.toString().trimEnd('/'))) {
                    connectedRelays.add(relay)
                } else {
                    notConnectedRelays.add(relay)
                }
            }

            // Without any connected relay, try all of them.
            val sendTo = if (connectedRelays.isNotEmpty()) connectedRelays else targetRelays
            System.nanoTime()
            val (publishedRelays, failedRelays) = gatherRelayResponses(sendTo, event)
            // When nothing was connected, every target relay was sent to and got its own answer,
            // so none is marked "not connected".
            val notConnected: Map<String, String> = if (connectedRelays.isEmpty()) {
                emptyMap()
            } else {
                notConnectedRelays.associate { it.toString() to "not connected" }
            }

            // The unconnected relays are connected and sent to in the background. The result of
            // that late send is neither awaited nor added to the returned PublishResult.
            if (connectedRelays.isNotEmpty() && notConnectedRelays.isNotEmpty()) {
                val eventId = event.id().toHex()
                scope.launch {
                    connectRelays(notConnectedRelays)
                    gatherRelayResponses(notConnectedRelays, event)
                }
            }

            val publishResult = PublishResult(
                event.id().toHex(),
                event.kind().asU16().toInt(),
                publishedRelays,
                failedRelays + notConnected,
            )
            recordPublishResult(publishResult)
            return publishResult
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure gives a result with no published relays and one "*" entry holding
            // the error message.
            val publishResult = PublishResult(
                event.id().toHex(),
                event.kind().asU16().toInt(),
                emptyList(),
                mapOf("*" to (e.message ?: "send failed")),
            )
            recordPublishResult(publishResult)
            return publishResult
        }
    }

    suspend fun queryRelay(relayUrl: String, filter: Filter, timeout: Duration): Event? {
        val addedRelays = emptyList<RelayUrl>()
        try {
            // Returns null without querying when the trimmed URL does not parse.
            val url = runCatching { RelayUrl.parse(relayUrl.trim()) }.getOrNull() ?: return null
            return runInScope { fetchFromRelay(url, filter, timeout) }
        } finally {
            if (addedRelays.isNotEmpty()) {
                removeRelays(addedRelays)
            }
        }
    }

    suspend fun gatherRelayResponses(
        relays: List<RelayUrl>,
        event: Event,
    ): Pair<List<String>, Map<String, String>> {
        val responseChannel = Channel<Pair<String, String?>>(Channel.UNLIMITED)

        // Each relay is sent to in its own coroutine, and each answer arrives as a URL paired with
        // an error, null meaning accepted.
        relays.forEach { url ->
            scope.launch {
                responseChannel.send(url.toString() to sendToRelay(url, event))
            }
        }

        val publishedRelays = ArrayList<String>()
        val failedRelays = LinkedHashMap<String, String>()
        // Set once the first relay accepts; the others only get a grace period after that.
        var deadline = 0L

        while (publishedRelays.size + failedRelays.size < relays.size) {
            val response = if (deadline == 0L) {
                withContext(workContext) { responseChannel.receiveCatching().getOrNull() }
            } else {
                val remainingMillis = ((deadline - System.nanoTime()) / 1_000_000L).coerceAtLeast(0L)
                // Clamped at zero, so an expired deadline makes withTimeoutOrNull return null at
                // once, which ends the loop.
                withTimeoutOrNull(remainingMillis) { responseChannel.receiveCatching().getOrNull() }
            } ?: break
            val error = response.second
            if (error == null) {
                publishedRelays.add(response.first)
                if (deadline == 0L) {
                    deadline = System.nanoTime() + PUBLISH_GRACE_PERIOD.toNanos()
                }
            } else {
                failedRelays[response.first] = error
            }
        }

        // Relays still silent get "no answer". For example, with three relays where one accepts,
        // one rejects and one is silent past the deadline, the silent one is recorded here.
        relays.map { it.toString() }
            .filter { it !in publishedRelays && it !in failedRelays }
            .forEach { failedRelays[it] = "no answer" }

        return Pair(publishedRelays, failedRelays)
    }

    suspend fun processIncomingEvents() {
        // Loops until the channel is closed.
        for (message in incomingEvents) {
            receivedCount.incrementAndGet()
            observedEvents.tryEmit(message.event)
            val parsed = runCatching { EventParser.parse(message.event.asJson()) }.getOrNull()
            if (parsed != null && !shouldIgnore(message.event, parsed, System.currentTimeMillis() / 1000L)) {
                val relay = runCatching { message.relayUrl.toString().trimEnd('/') }.getOrDefault("")
                // The flow's unlimited extra buffer means tryEmit neither suspends nor drops the
                // event.
                receivedEvents.tryEmit(ReceivedEvent(message.event, parsed, relay, message.subscriptionId))
            }
        }
    }

    // ---- from RelayManager.10.kt ----
    /*
     * Publishes one stored note to a list of relay URLs and reports per-relay success or failure as a
     * PublishResult. Each URL is parsed, filtered by RelayPolicy and turned into a key without
     * trailing slashes. It is then treated as already usable or as one that must be connected first.
     * Client work runs through withClient task objects, and overlapping calls read and update the
     * shared sets below at the same time. A finally block hands the connected list and claimed keys to
     * ReleaseRelaysTask, even when the coroutine is cancelled.
     */
    val dispatcher: CoroutineContext get() = context
    private val connectMutex = Mutex()

    /*
     * activeRelays is read under connectMutex, so the membership test and the check task that
     * follows run as one step.
     */

    /**
     * Shared across calls: a key is claimed only by the call whose add succeeds, so concurrent
     * sends to the same relay claim it once.
     */
    private val temporaryRelays: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Only its keys are read here, and any recorded key counts the relay as reachable.
     */
    private val relayStates = ConcurrentHashMap<String, Any>()

    /**
     * Sends the stored event of [noteId] to [relayUrls]. Relays that are neither active,
     * configured nor known are connected for this call only and released afterwards.
     */
    suspend fun sendNoteToRelays(relayUrls: List<String>, noteId: String, timeout: Duration): PublishResult {
        val event = loadNoteEvent(noteId)
            ?: return PublishResult(noteId, 0, emptyList(), mapOf("*" to "Note nicht in der Datenbank"))
        val kind = event.kind().asU16().toInt()
        val configuredRelays = currentRelayConfig().relays.keys
        val reachable = ArrayList<RelayUrl>()
        val newRelays = ArrayList<RelayUrl>()
        val connected = ArrayList<RelayUrl>()
        val claimed = ArrayList<String>()
        val needsRelease = Ref.BooleanRef()
        try {
            for (raw in relayUrls) {
                val url = runCatching { RelayUrl.parse(raw.trim()) }.getOrNull() ?: continue
                if (proxyPort == null && ProxyRouting.requiresProxy(url.toString())) continue
                val key = url.toString().trimEnd('/')
                val active = connectMutex.withLock {
                    if (activeRelays.containsKey(key)) {
                        RelayWriteAccessor(0, this, url)()
                        true
                    } else {
                        false
                    }
                }
                if (active || configuredRelays.contains(key) || relayStates.containsKey(key)) {
                    reachable.add(url)
                    continue
                }
                // add returns false when another call already holds the key, and then the key
                // stays out of claimed, so this call does not pass it on for release.
                if (temporaryRelays.add(key)) {
                    claimed.add(key)
                }
                needsRelease.element = true
                connected.add(url)
                @Suppress("UNCHECKED_CAST") val outcome = RelayWriteAccessor(0, this, url)() as Result<Boolean>
                // A failed outcome leaves the relay in connected but not in reachable, so it is
                // released but never sent to.
                if (outcome.getOrNull() == false) {
                    // Nothing to release for this relay
                    connected.remove(url)
                    reachable.add(url)
                } else if (outcome.isSuccess) {
                    newRelays.add(url)
                    reachable.add(url)
                }
            }
            // recordResult is skipped here, so a list with no reachable relay yields an empty
            // result that is not stored.
            if (reachable.isEmpty()) {
                return PublishResult(noteId, kind, emptyList(), emptyMap())
            }
            if (newRelays.isNotEmpty()) {
                ClientConnectCoroutine(this, newRelays)()
            }
            if (newRelays.isNotEmpty()) {
                awaitConnected(reachable, timeout)
            }
            // Example: reachable [a, b] with only a online sends to a and reports b as "not
            // connected".
            val online = reachable.filter { RelayWriteAccessor(1, this, it)() as Boolean }
            val notConnected = (reachable - online.toSet()).associate { it.toString() to "not connected" }
            if (online.isEmpty()) {
                val result = PublishResult(noteId, kind, emptyList(), notConnected)
                recordResult(result)
                return result
            }
            val output: SendEventOutput = client2.sendEventTo(online, event)
            val result = PublishResult(
                noteId,
                kind,
                output.success.map { it.toString() },
                output.failed.mapKeys { it.key.toString() } + notConnected,
            )
            recordResult(result)
            return result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return PublishResult(noteId, kind, emptyList(), mapOf("*" to (e.message ?: "send failed")))
        } finally {
            // NonCancellable lets the release finish after cancellation, and the dispatcher keeps
            // it on the manager's own dispatcher.
            withContext(
                NonCancellable + dispatcher,
                { releaseRelays(connected, needsRelease, claimed) },
            )
        }
    }

    // ---- from RelayManager.11.kt ----
    /*
     * Wraps a rust-nostr Client to manage relays and events. It connects and reconnects relays, polls
     * relay statuses until none is waiting, runs timed straggler sweeps, signs and publishes events,
     * and removes relays. Calls share the mutex, connectedFlow and the single connectionState job.
     * Suspending work is handed to task objects run through runInScope or Coroutines helpers on
     * context. The companion's lateinit values are shared by every instance and must be assigned
     * before awaitRelayStatuses or dropRelay run.
     */
/**
 * When relayPool is null, signing goes through the client in signEvent; otherwise relayPool's key
 * signs locally.
 */
    val relayPool: AccountKeys? get() = keys

    /**
     * Holds the current reconnect job; reconnect starts a new one only when this is null or no
     * longer active.
     */
    @Volatile
    var connectionState: Job? = null
    @Volatile
    var retryCount: Short = 0
    @Volatile
    var currentInterval: Duration? = null
    @Volatile
    var baseInterval: Duration? = null

    /**
     * Runs RelayUrlCleanup with the list on the IO dispatcher combined with context.
     */
    suspend fun connectRelays(list: List<String>) {
        withContext(
            Dispatchers.IO + context,
            { for (url in list) runCatching { client2.connectRelay(RelayUrl.parse(url)) } }
        )
    }

    /**
     * Returns at once if already connected; otherwise it disconnects the client and then makes
     * sure a reconnect job (reconnectLoop) is running.
     */
    suspend fun reconnect() {
        if (connectedFlow.value) {
            return
        }
        mutex.lock()
        try {
            // Checked again under the lock, because another caller may have connected while this
            // one waited.
            if (!connectedFlow.value) {
                try {
                    client2.disconnect()
                } catch (ignored: Throwable) {
                }
            }
        } finally {
            mutex.unlock()
        }
        // `?.isActive != true` is true both for null and for a finished or cancelled job.
        mutex.withLock {
            if (connectionState?.isActive != true) {
                connectionState = scope.launch(context) { reconnectLoop() }
            }
        }
    }

    /**
     * Compares next.createdAt with now. With now = 1000, createdAt 87401 gives 1001 > 1000 and is
     * discarded, while 87400 gives 1000 and is kept. A discard also launches TaskCoroutine2 with
     * the Rust event.
     */
    fun discardStale(event: Event, next: com.melneno.tips.event.Event, now: Long): Boolean {
        // more than a day ahead of the given time
        if (next.createdAt - 86400 > now) {
            scope.launch(context) { replaceEvent(event, null) }
            return true
        }
        return false
    }

    // Polls until no relay reports a waiting status or the timeout has passed
    suspend fun awaitRelayStatuses(list: List<RelayUrl>): Map<String, String> {
        val set = HashSet(list.map { relayUrl ->
            relayUrl.toString().trimEnd('/')
        })
        // The deadline is fixed before the first query, so that query counts against
        // DEFAULT_TIMEOUT2.
        val deadline = System.nanoTime() + DEFAULT_TIMEOUT2.toNanos()
        var map = runInScope(
            { RelayStatusTask(2, this@RelayManager, set)() }
        ) as Map<String, String>
        while (true) {
            val found =
                map.values.any { it in WAITING_RELAYS }
            if (!found) {
                return map
            }
            // On timeout the latest map is returned even if some relays are still waiting.
            if (System.nanoTime() >= deadline) {
                return map
            }
            runInScope { delay(50) }
            map = runInScope(
                { RelayStatusTask(2, this@RelayManager, set)() }
            ) as Map<String, String>
        }
    }

    // Repeats until the probe says stop, no straggler was seen for 130 s, or 300 s have passed
    suspend fun runSweep(
        fetch: suspend () -> Collection<String>,
        probe: suspend (StragglerCheck) -> Boolean
    ): String {
        // Collects stragglers across all rounds, while hit is replaced with a fresh holder before
        // each probe.
        val stragglers = LinkedHashSet<Any?>()
        var start = System.nanoTime()
        // Stays -1 in the report when no round saw a straggler.
        var lastAt = -1L
        var rounds = 0
        var stragglerRounds = 0
        // Starts at start, so with no hits the 130 s idle limit counts from the beginning. A hit
        // at 10 s followed by none ends the sweep near 140 s.
        var lastHit = start
        var hit = Ref.BooleanRef()
        var ok = probe(StragglerCheck(fetch(), this, hit, stragglers))
        var nanoTime = 0L
        while (true) {
            nanoTime = System.nanoTime()
            // The first probe counts as round 1, and a hit is recorded before a false probe result
            // stops the loop.
            rounds++
            if (hit.element) {
                stragglerRounds++
                lastAt = (nanoTime - start) / 1_000_000L
                lastHit = nanoTime
            }
            if (!ok) {
                break
            }
            if (nanoTime - lastHit >= 130_000_000_000L) {
                break
            }
            if (nanoTime - start >= 300_000_000_000L) {
                break
            }
            delay(250L)
            hit = Ref.BooleanRef()
            ok = probe(StragglerCheck(fetch(), this, hit, stragglers))
        }
        // Measured from the nanoTime of the last round, not from when the string is built.
        val elapsed = (nanoTime - start) / 1_000_000L
        // Produces, for example, "sweep: 3 rounds, 1 with stragglers [x], last at +500 ms, ended
        // +760 ms".
        return StringBuilder("sweep: ").append(rounds).append(" rounds, ").append(stragglerRounds).append(" with stragglers ")
            .append(stragglers).append(", last at +")
            .append(lastAt).append(" ms, ended +")
            .append(elapsed).append(" ms")
            .toString()
    }

    suspend fun signEvent(builder: EventBuilder): Event {
        val signer = relayPool
        if (signer == null) {
            return runInScope { builder.sign(client2.signer()) }
        }
        // The unsigned event is built with the signer's own public key, then signed and converted
        // back to a Rust Event.
        val event: UnsignedEvent2 =
            EventMapper.fromUnsigned(builder.build(PublicKey.parse(signer.publicKeyHex())))
        val signed = signer.sign(event)
        return EventMapper.toSdkEvent(signed)
    }

    suspend fun fetchByName(key: String?): Event? {
        return runInScope(
            { eventByIdCoroutine(this@RelayManager, key!!) }
        )
    }

    /**
     * Signs the event and reads the replaceable event it may supersede before publishing. Both
     * failure paths hand the event and its predecessor to EventPairTask, with mode 1 for
     * cancellation and 0 for no successful relay. Only a publish that reached at least one relay
     * is validated and emitted.
     */
    suspend fun publishEvent(builder: EventBuilder): PublishResult {
        val event = signEvent(builder) as Event
        val previous = fetchReplaceableEvent(event) as Event?
        val result: PublishResult
        try {
            result = publishToRelays(event) as PublishResult
        } catch (e: CancellationException) {
            withContext(
                Dispatchers.IO + context + NonCancellable,
                { replaceEvent(event, previous) }
            )
            // The cancellation is rethrown after EventPairTask so the caller's coroutine still
            // sees it.
            throw e
        }
        if (!result.hasSuccessRelays()) {
            withContext(
                Dispatchers.IO + context,
                { replaceEvent(event, previous) }
            )
            return result
        }
        runInScope { client2.database().saveEvent(event) }
        emitEvent(event)
        return result
    }

    // When removal was forced or the relay no longer resolves, it is handed to a background cleanup
    suspend fun dropRelay(url: RelayUrl, forceRemove: Boolean) {
        // A lookup that throws is treated as an unknown relay, which later decides between
        // rethrowing and cleanup.
        val relay: Relay? = try {
            client2.relay(url)
        } catch (ignored: Throwable) {
            null
        }
        try {
            if (forceRemove) {
                client2.forceRemoveRelay(url)
            } else {
                client2.removeRelay(url)
            }
        } catch (e: Throwable) {
            // The removal error is always rethrown. A cleanup is launched first only for a known
            // relay that is force-removed or no longer resolves.
            if (relay == null) {
                throw e
            }
            if (!forceRemove) {
                val stillPresent = try {
                    client2.relay(url)
                    true
                } catch (ignored: Throwable) {
                    false
                }
                if (stillPresent) {
                    throw e
                }
            }
            // Uses the companion's scope2, so the cleanup outlives this call and scope2 must
            // already be assigned.
            scope2.launch { relay.disconnect() }
            throw e
        }
        if (relay == null) {
            return
        }
        // A plain removal that leaves the relay resolvable launches no cleanup. A forced removal
        // of a known relay always does.
        if (!forceRemove) {
            val stillPresent = try {
                client2.relay(url)
                true
            } catch (ignored: Throwable) {
                false
            }
            if (stillPresent) {
                return
            }
        }
        scope2.launch { relay.disconnect() }
    }

    // ---- from RelayManager.12.kt ----
    /*
     * Signs an event, sends it to every non-hidden relay that reports a connection, waits for OK
     * answers until a deadline, and returns the accepting relays plus a status string for every other
     * relay. While the call runs, a per-event answer map is registered in pendingRequests under the
     * event id so that answers arriving elsewhere can be recorded. The finally block always removes
     * it.
     */
    /**
     * Trimmed URLs fetchRelayStatuses leaves out; none until a caller assigns them.
     */
    @Volatile
    private var hiddenUrls: Set<String> = emptySet()


    suspend fun fetchRelayStatuses(
        eventBuilder: EventBuilder,
        timeout: Duration
    ): PublishResult {
        val signed = signEvent(eventBuilder)
        val eventId = signed.id().toHex()
        val kind = signed.kind().asU16().toInt()
        val client = connectIfNeeded()
        val allRelays = relaysExcluding(client, hiddenUrls)
        connectRelays(client, allRelays)

        // 実際に接続できたリレーのみに送信
        val connectedRelaySet = getConnectedRelays(allRelays)
        val connectedRelays = mutableListOf<RelayUrl>()
        val unconnectedRelays = mutableListOf<RelayUrl>()

        for (url in allRelays) {
            // The trailing '/' is stripped so the URL matches the form used in the connected set;
            // a URL ending in '/' would otherwise count as unconnected.
            val domain = url.toString().trimEnd('/')
            if (domain in connectedRelaySet) {
                connectedRelays.add(url)
            } else {
                unconnectedRelays.add(url)
            }
        }

        // 未接続リレーのステータスを記録
        val unconnectedStatuses = unconnectedRelays.associate {
            it.toString() to "not connected"
        }

        // With nothing connected, the call returns before any pending request is registered. The
        // success list is empty and every relay reads "not connected".
        if (connectedRelays.isEmpty()) {
            val result = PublishResult(eventId, kind, emptyList(), unconnectedStatuses)
            logRelayStatus(result)
            return result
        }

        // 未決リクエストを登録
        val pendingResults = ConcurrentHashMap<String, OkAnswer>()
        pendingRequests[eventId] = pendingResults

        try {
            // 接続できたリレーを末尾の '/' を除いたURLで引けるようにする
            val relayUrlMap = connectedRelays.associateBy {
                it.toString().trimEnd('/')
            }

            // 送信状態追跡
            val pendingSends = ConcurrentHashMap<String, String>()

            // リレー送信
            connectedRelays.forEach { relay ->
                sendEventToRelay(pendingSends, signed, relay)
            }

            // OK応答を待機（期限は送信後から計測）
            val collectedResults = HashSet<PartialPublishResult>()
            // The timeout starts only after all sends are issued, so slow sends do not eat into
            // the wait.
            val startNanos = System.nanoTime()
            val endNanos = startNanos + timeout.toNanos()
            val deadline = Ref.LongRef()
            deadline.element = endNanos

            withContext(Dispatchers.IO) {
                collectRelayResponses(
                    deadline, relayUrlMap, endNanos,
                    pendingResults, pendingSends, collectedResults,
                    this@RelayManager, signed
                )
            }

            // A relay succeeds only if its recorded answer has accepted set to true. For the
            // others, the status is the answer's message, then the send state, then "no answer".
            // These keys have the '/' trimmed, while the unconnected keys keep the original URL
            // text.
            val successRelays = relayUrlMap.keys.filter { pendingResults[it]?.accepted == true }

            // 応答のない実際に接続できたリレーのステータスを設定
            val noAnswerStatuses = relayUrlMap.keys
                .filter { it !in successRelays }
                .associateWith { pendingResults[it]?.message ?: pendingSends[it] ?: "no answer" }

            // 受理したリレーがあれば後処理を実行（失敗は無視し、キャンセルのみ伝播）
            if (successRelays.isNotEmpty()) {
                try {
                    runInScope { client2.database().saveEvent(signed) }
                    emitEvent(signed)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine can stop. Any other failure is
                    // dropped so the result is still returned.
                    throw e
                } catch (e: Exception) {
                }
            }

            // 未接続リレーのステータスも含めて返す
            val result = PublishResult(
                eventId, kind, successRelays,
                noAnswerStatuses + unconnectedStatuses,
            )
            logRelayStatus(result)
            return result

        } finally {
            // 未決リクエストを削除
            pendingRequests.remove(eventId)
        }
    }

    // ---- members the versions above call but none of them declared (written from those calls) ----

    class FetchResult(val events: List<Event>, val complete: Boolean)

    class NextEvent(val event: Event?)

    /** Status names per trimmed URL, the URLs in pool order and the relays the account configured. */
    class RelayState(
        val statuses: Map<String, String>,
        val relays: List<String>,
        val configuredRelays: List<String>,
    )

    /** Grace periods a streamed fetch's query may ask for (streamEvents). */
    class Followees(val gracePeriod: Duration)

    class Highlights(val gracePeriod: Duration)

    /** How long a policy-driven fetch keeps reading: until its targets are seen, or to the end. */
    sealed interface FetchPolicy

    /** Complete once every event id in [targets] arrived. */
    class PrimaryTargetPolicy(val targets: Set<String>) : FetchPolicy

    /** Complete once an event of every author in [targets] arrived. */
    class SecondaryTargetPolicy(val targets: Set<String>) : FetchPolicy

    /** Never complete: reads until the stream ends. */
    class OpenEndedPolicy : FetchPolicy

    object DefaultPolicy : FetchPolicy

    /** What a policy-driven fetch has seen so far, shared across the streams of one fetch. */
    class ArticleRequest(policy: FetchPolicy?) {
        val primaryTargets: Set<String> =
            (policy as? PrimaryTargetPolicy)?.targets?.mapTo(HashSet()) { it.lowercase() } ?: emptySet()
        val secondaryTargets: Set<String> =
            (policy as? SecondaryTargetPolicy)?.targets?.mapTo(HashSet()) { it.lowercase() } ?: emptySet()
        val seenIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val seenAuthors: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val hasCompletionCriteria: Boolean
            get() = (primaryTargets.isNotEmpty() && seenIds.containsAll(primaryTargets)) ||
                (secondaryTargets.isNotEmpty() && seenAuthors.containsAll(secondaryTargets))
    }

    /** The proxy (Tor SOCKS) port relays connect through; null for direct connections. */
    val proxyPort: Int? get() = maxRelays

    private val _connected: MutableStateFlow<Boolean> get() = connectionsActive
    private val _ready = MutableStateFlow(false)
    private val _refreshing = AtomicBoolean(false)
    val endRefreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    @Volatile var destroyed = false
    @Volatile var lastRefreshTime = 0L
    val connectivityAttempts = ConcurrentHashMap<String, Int>()
    @Volatile var _excludedRelayUrls: Set<String> = emptySet()
    @Volatile var _blockedRelayUrls: Set<String> = emptySet()
    val defaultTimeout: Duration get() = this.timeout
    val relayTimeout: Duration = Duration.ofMinutes(2)
    val activityTimeout: Duration = Duration.ofSeconds(30)
    val trackedRelays: MutableSet<String> = ConcurrentHashMap.newKeySet()
    @Volatile var refreshFailed = false
    /** NIP-11 style information per trimmed relay URL, as far as any version recorded it. */
    val relayInfo = ConcurrentHashMap<String, Any>()
    /** Configured relay URLs (trimmed), as updateRelays last applied them. */
    @Volatile var configuredRelays: List<String> = emptyList()
    val failures = ConcurrentHashMap<String, RelayFailure>()
    val failureEvents = MutableSharedFlow<RelayFailure>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /** The latest publish result per event id. */
    val publishResults = ConcurrentHashMap<String, PublishResult>()

    /** The public key of the account whose relay list fetchRelayList reads. */
    val userPublicKey: String? get() = label

    suspend fun awaitReadyTimeout(timeout: Duration): Duration? = awaitDuration(timeout)

    /** Runs [block] on the manager's context. */
    suspend fun <T> runInScope(block: suspend CoroutineScope.() -> T): T = withContext(context, block)

    /** Runs client work on the manager's context, so it never runs on a caller's main thread. */
    suspend fun <T> runGuarded(block: suspend () -> T): T = withContext(context) { block() }

    suspend fun <T> withRelayClient(block: suspend (Client) -> T): T = withContext(context) { block(client2) }

    private suspend fun Client.isConnected(url: String): Boolean =
        runCatching { relay(url).isConnected() }.getOrDefault(false)

    private suspend fun isConnected(url: RelayUrl): Boolean =
        runCatching { client2.relay(url).isConnected() }.getOrDefault(false)

    private suspend fun connectRelayWithLimit(client: Client, relay: RelayUrl, port: Int?) {
        RelayConnector2.addRelay(client, relay, port)
        client.connectRelay(relay)
    }

    /** The trimmed URL under which every map here keys a relay. */
    private fun key(url: RelayUrl): String = url.toString().trimEnd('/')

    /**
     * Connects the pool when start hasn't yet, then takes a snapshot of it; the previous
     * snapshot's URLs that are gone become removedRelays.
     */
    suspend fun connectIfNeeded(): RelayListResult {
        if (!running.get()) runGuarded { client2.connect() }
        val pool = runGuarded { client2.relays() }
        val relayUrls = pool.keys.sortedBy { it.toString() }
        val normalized = relayUrls.map { key(it) }
        val relays = LinkedHashMap<String, Relay>()
        relayUrls.forEachIndexed { i, url -> relays[normalized[i]] = pool.getValue(url) }
        val removed = lastResult.normalizedUrls.filterTo(HashSet()) { it !in relays }
        return RelayListResult(relayUrls, normalized, relays, removed)
    }

    suspend fun currentRelayConfig(): RelayListResult = connectIfNeeded()

    suspend fun fetchRelays(): RelayListResult = connectIfNeeded()

    suspend fun refreshRelayState() {
        lastResult = connectIfNeeded()
    }

    suspend fun syncState() = refreshRelayState()

    /** ClientConnectCoroutine's notice that the relays it was given are connecting. */
    suspend fun onRelaysConnected() = refreshRelayState()

    suspend fun loadResult(): List<RelayUrl> = connectIfNeeded().relayUrls

    suspend fun connectedRelayUrls(): List<RelayUrl> =
        connectIfNeeded().relays.values.filter { it.isConnected() }.map { it.url() }

    suspend fun connectedUrls(): Set<String> =
        connectIfNeeded().relays.filterValues { it.isConnected() }.keys

    /** Drops excluded relays and those in [skip]. */
    fun usableRelays(relays: List<RelayUrl>, skip: Set<String>?): List<RelayUrl> =
        relays.filter { !isExcluded(it) && (skip == null || key(it) !in skip) }

    suspend fun relayState(): RelayState {
        val snapshot = connectIfNeeded()
        return RelayState(snapshot.statuses, snapshot.urls, configuredRelays)
    }

    fun filterRelays(state: RelayState, excluded: Set<String>): List<String> =
        state.relays.filter { it !in excluded }

    /**
     * Adds [relays] to the pool and drops the pool's other relays except those [keep] names (by
     * default the ones connected for a single send); with null, every other relay goes.
     */
    suspend fun updateRelays(relays: List<String>, keep: Set<String>? = temporaryRelays.toSet()) {
        val wanted = relays.map { normalizeRelayUrl(it) }.distinct()
        configuredRelays = wanted
        val current = connectIfNeeded()
        val stale = current.normalizedUrls.filter { it !in wanted && (keep == null || it !in keep) }
        disconnectRelays(stale)
        addRelays(parseRelayUrls(wanted))
        runGuarded { client2.connect() }
        refreshRelayState()
    }

    /** Adds [url] to the pool; true when it was new, and then it is recorded in [added]. */
    suspend fun addRelay(added: MutableList<String>, url: String): Boolean {
        val relayUrl = runCatching { RelayUrl.parse(url.trim()) }.getOrNull() ?: return false
        val isNew = client2.addRelay(relayUrl)
        if (isNew) added.add(url)
        return isNew
    }

    suspend fun disconnectRelays(urls: List<String>) {
        for (url in urls) {
            runCatching { runGuarded { client2.removeRelay(url) } }
        }
    }

    suspend fun removeRelays(relays: List<RelayUrl>) {
        for (relay in relays) runCatching { runGuarded { client2.removeRelay(relay) } }
        refreshRelayState()
    }

    /** Reconnects a relay that was dropped, after the reconnect delay. */
    suspend fun reconnectRelayWithDelay(relayUrl: String) {
        delay(reconnectDelay.toMillis())
        runCatching { client2.connectRelay(RelayUrl.parse(relayUrl)) }
    }

    /** Applies a relay set: adds the read and publish relays; [force] also drops relays connected for a single send. */
    suspend fun applyRelays(publishUrls: Set<String>, urls: Set<String>, force: Boolean, startedAt: Long) {
        val wanted = (urls + publishUrls).toList()
        updateRelays(wanted, if (force) null else temporaryRelays.toSet())
        lastActivity = startedAt
    }

    fun hasNewerActivity(since: Long, urls: Collection<String>): Boolean = hasActivityAfter(since, urls)

    /** Waits up to [timeout] for every URL to be connected again; false when it runs out first. */
    suspend fun waitForReconnect(since: Long, urls: List<String>, timeout: Duration): Boolean =
        withTimeoutOrNull(timeout.toMillis()) {
            while (!connectedUrls().containsAll(urls)) delay(250)
            true
        } ?: false

    /** Waits up to [timeout] until every relay in [relays] is connected. */
    private suspend fun awaitConnected(relays: List<RelayUrl>, timeout: Duration) {
        withTimeoutOrNull(timeout.toMillis()) {
            while (!relays.all { isConnected(it) }) delay(100)
        }
    }

    suspend fun fetchFromRelays(
        urls: List<*>,
        filter: Filter,
        timeout: Duration,
        client: Client,
        skip: Set<String>,
    ): List<Event> {
        val relays = urls.mapNotNull { u ->
            (u as? RelayUrl) ?: runCatching { RelayUrl.parse(u.toString()) }.getOrNull()
        }.filter { key(it) !in skip }
        if (relays.isEmpty()) return emptyList()
        val events = client.fetchEventsFrom(relays, filter, timeout).toVec()
        lastActivity = System.nanoTime()
        return events
    }

    suspend fun collectFromRelays(relays: List<RelayUrl>, filter: Filter, timeout: Duration): List<Event> =
        fetchFromRelays(relays, filter, timeout, client2, emptySet())

    suspend fun fetchFromRelay(url: RelayUrl, filter: Filter, timeout: Duration): Event? =
        fetchFromRelays(listOf(url), filter, timeout, client2, emptySet()).firstOrNull()

    suspend fun queryEventsSafely(relays: List<RelayUrl>, filter: Filter, timeout: Duration): List<Event> =
        runCatchingQuery { collectFromRelays(relays, filter, timeout) }.getOrDefault(emptyList())

    suspend fun queryEventsSafely(filter: Filter, timeout: Duration): Result<List<Event>> =
        runCatchingQuery { collectFromRelays(connectedRelayUrls().ifEmpty { loadResult() }, filter, timeout) }

    /** Fetches from every known relay when none is connected or activity is stale. */
    suspend fun collectEventsFrom(filter: Filter, timeout: Duration): List<Event> {
        val relays = loadResult()
        if (relays.isEmpty()) return emptyList()
        return collectFromRelays(relays, filter, timeout)
    }

    suspend fun connectRelays(relays: List<RelayUrl>, filter: Filter, timeout: Duration): List<Event> {
        ensureRelays(connectIfNeeded(), relays)
        connectRelays(relays)
        return collectFromRelays(relays, filter, timeout)
    }

    suspend fun subscribeRelays(relays: List<String>, filter: Filter, timeout: Duration) {
        val parsed = parseRelayUrls(relays)
        if (parsed.isNotEmpty()) runCatching { client2.subscribeTo(parsed, filter, null) }
    }

    suspend fun fetchByName(relays: List<RelayUrl>, filter: Filter, timeout: Duration): List<Event> =
        collectFromRelays(relays, filter, timeout)

    /** Makes sure the named relays are in the pool before they are queried. */
    suspend fun fetchByName(relays: List<String>) {
        addRelays(parseRelayUrls(relays))
    }

    suspend fun collectUntilComplete(
        relays: List<RelayUrl>,
        filter: Filter,
        timeout: Duration,
        policy: FetchPolicy?,
        request: ArticleRequest,
    ): FetchResult {
        val result = streamEvents(relays, filter, timeout, policy, request)
        return FetchResult(result.events, result.complete)
    }

    /** Streams from [relays] (the connected ones when null), handing each new event to [listener]. */
    suspend fun streamEvents(
        relays: List<RelayUrl>?,
        filter: Filter,
        timeout: Duration,
        listener: EventStreamListener,
        txn: ArticleRequest?,
    ): ResultHolder {
        val targets = relays ?: usableRelays(connectedRelayUrls(), null)
        if (targets.isEmpty()) return ResultHolder(emptyList(), false)
        val request = txn ?: ArticleRequest(null)
        val stream = client2.streamEventsFrom(targets, filter, timeout)
        val events = ArrayList<Event>()
        try {
            while (true) {
                val event = stream.next() ?: break
                if (request.seenIds.add(event.id().toHex())) {
                    events.add(event)
                    listener.onEvent(event)
                }
            }
        } finally {
            withContext(NonCancellable) { stream.close() }
        }
        return ResultHolder(events, request.hasCompletionCriteria)
    }

    suspend fun subscribeWithId(id: String, filter: Filter) {
        client2.subscribeWithIdTo(loadResult(), id, filter, null)
    }

    suspend fun subscribeToRelays(relays: List<RelayUrl>, filter: Filter): rust.nostr.sdk.SubscribeOutput =
        client2.subscribeTo(relays, filter, null)

    fun trackEvent(event: Event) {
        pendingIds.add(event.id().toHex())
    }

    /** Sends the stored event [eventId] to [relays]; null when it isn't stored. */
    suspend fun publishToRelaysById(relays: List<String>, eventId: String): SendEventOutput? {
        val event = loadNoteEvent(eventId) ?: return null
        val targets = sanitizeUrls(relays)
        if (targets.isEmpty()) return null
        return runGuarded { client2.sendEventTo(targets, event) }
    }

    suspend fun reopen() {
        closed2 = false
        refreshActiveRelays()
    }

    suspend fun queryStoredEvents(filter: Filter): List<IndexedValue<com.melneno.tips.event.Event>> =
        fetchEvents(filter).mapNotNull { runCatching { EventParser.parse(it.asJson()) }.getOrNull() }
            .withIndex().toList()

    fun kindFilter(kind: UShort, since: Long?, base: Filter): Filter {
        val filter = base.kind(rust.nostr.sdk.Kind(kind))
        return if (since != null) filter.since(rust.nostr.sdk.Timestamp.fromSecs(since.toULong())) else filter
    }

    suspend fun requestEvents(filter: Filter, timeout: Duration): List<Event> =
        runGuarded { client2.fetchEvents(filter, timeout).toVec() }

    /** The newest stored events for [filter] first. */
    suspend fun fetchLatestEvent(filter: Filter): List<Event> =
        fetchEvents(filter).sortedByDescending { it.createdAt().asSecs() }

    suspend fun loadNoteEvent(id: String?): Event? {
        val eventId = runCatching { EventId.parse(id!!) }.getOrNull() ?: return null
        return fetchEvents(Filter().id(eventId)).firstOrNull()
    }

    /** The relays of the snapshot to publish to, leaving out those still being connected. */
    fun selectRelays(snapshot: RelayListResult, connecting: Set<String>): List<RelayUrl> {
        val ready = snapshot.relayUrls.filterIndexed { i, _ -> snapshot.normalizedUrls[i] !in connecting }
        return ready.ifEmpty { snapshot.relayUrls }.filter { !isExcluded(it) }
    }

    /** Adds to the pool the relays of [relays] the snapshot lacks. */
    suspend fun ensureRelays(snapshot: RelayListResult, relays: List<RelayUrl>) {
        val missing = relays.filter { key(it) !in snapshot.relays }
        if (missing.isNotEmpty()) addRelays(missing)
    }

    /** Connects [relays] and waits for them up to the connect timeout; the trimmed URLs that made it. */
    @JvmName("connectRelayUrls")
    suspend fun connectRelays(relays: List<RelayUrl>): Set<String> {
        for (relay in relays) runCatching { runGuarded { client2.connectRelay(relay) } }
        awaitConnected(relays, CONNECT_TIMEOUT)
        return getConnectedRelays(relays)
    }

    @JvmName("connectSnapshotRelays")
    suspend fun connectRelays(snapshot: RelayListResult, relays: List<RelayUrl>): Set<String> {
        ensureRelays(snapshot, relays)
        return connectRelays(relays)
    }

    private suspend fun connectRelay(manager: RelayManager, autoConnect: Boolean, relay: RelayUrl): Boolean =
        manager.connectSingleRelay(autoConnect, relay)

    /** Sends to one relay; null when it accepted, else its reason. */
    suspend fun sendToRelay(url: RelayUrl, event: Event): String? = try {
        val output = runGuarded { client2.sendEventTo(listOf(url), event) }
        if (output.success.contains(url)) null else output.failed[url] ?: "no answer"
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.message ?: "send failed"
    }

    fun recordPublishResult(result: PublishResult) {
        publishResults[result.eventId] = result
        logPublishReport(result)
    }

    fun recordResult(result: PublishResult) = recordPublishResult(result)

    fun logRelayStatus(result: PublishResult) = recordPublishResult(result)

    /** Stale (future-dated) events and those deleted meanwhile are not handed on. */
    fun shouldIgnore(event: Event, parsed: com.melneno.tips.event.Event, now: Long): Boolean =
        deletedEventIds.contains(parsed.id) || discardStale(event, parsed, now)

    /** The relays the pool knows, by trimmed URL. */
    suspend fun readySignal(): List<String> = currentRelayUrls()

    suspend fun releaseRelays(connected: List<RelayUrl>, needsRelease: Ref.BooleanRef, claimed: List<String>) {
        try {
            if (needsRelease.element) {
                for (url in connected) {
                    if (key(url) in claimed) runCatching { client2.removeRelay(url) }
                }
            }
        } finally {
            temporaryRelays.removeAll(claimed.toSet())
        }
    }

    /**
     * Waits until every relay of [relayUrlMap] answered the publish of [event] (an OK in
     * [pendingResults] or a send error in [pendingSends]) or the deadline passes.
     */
    suspend fun collectRelayResponses(
        deadline: Ref.LongRef,
        relayUrlMap: Map<String, RelayUrl>,
        endNanos: Long,
        pendingResults: ConcurrentHashMap<String, OkAnswer>,
        pendingSends: ConcurrentHashMap<String, String>,
        collected: HashSet<PartialPublishResult>,
        manager: RelayManager,
        event: Event,
    ) {
        while (true) {
            for ((url, _) in relayUrlMap) {
                val answer = pendingResults[url]
                if (answer != null) collected.add(PartialPublishResult(url, answer.accepted, answer.message))
                else pendingSends[url]?.let { collected.add(PartialPublishResult(url, false, it)) }
            }
            if (collected.map { it.relayUrl }.toSet().containsAll(relayUrlMap.keys)) return
            val left = (deadline.element - System.nanoTime()) / 1_000_000L
            if (left <= 0 || System.nanoTime() >= endNanos) return
            delay(minOf(left, 50L))
        }
    }

    /**
     * Drains RelayEventHandler's queue: records each relay's newest event time and hands the events
     * on to processIncomingEvents, which runs beside it.
     */
    suspend fun runCommandLoop() = coroutineScope {
        launch { processIncomingEvents() }
        for (item in queue) {
            if (item !is RelayNotificationEvent) continue
            val url = item.relayUrl.toString().trimEnd('/')
            val created = item.event.createdAt().asSecs().toLong()
            // Only relay messages (CLOSED, OK) take order numbers; an event keeps the relay's last one.
            relayActivity.compute(url) { _, old ->
                RelayActivity(old?.timestamp ?: 0L, maxOf(created, old?.lastEventEpochSec ?: 0L), old?.authRequired ?: false)
            }
            lastActivity = System.nanoTime()
            incomingEvents.send(IncomingEvent(item.relayUrl, item.subscriptionId, item.event))
        }
    }

    /** Reconnects the pool with a growing pause (2 s doubling to 30 s) until a relay is connected. */
    suspend fun reconnectLoop() {
        var interval = baseInterval ?: RETRY_DELAY
        while (!closed && !connectedFlow.value) {
            runCatching { runGuarded { client2.connect() } }
            awaitConnected(loadResult(), CONNECT_TIMEOUT)
            if (connectedRelayUrls().isNotEmpty()) {
                retryCount = 0
                currentInterval = null
                connectedFlow.value = true
                return
            }
            retryCount++
            currentInterval = interval
            delay(interval.toMillis())
            interval = minOf(interval.multipliedBy(2), RECONNECT_INTERVAL)
        }
    }

    /** Builds the SDK's EventBuilder for one of the app's unsigned events. */
    object EventBuilderFactory {
        fun create(event: UnsignedEvent2): EventBuilder {
            @Suppress("UNCHECKED_CAST")
            val tags = (event.tags as List<List<String>>).map { rust.nostr.sdk.Tag.parse(it) }
            return EventBuilder(rust.nostr.sdk.Kind(event.kind.toUShort()), event.content).tags(tags)
                .customCreatedAt(rust.nostr.sdk.Timestamp.fromSecs(event.createdAt.toULong()))
        }
    }

    /** Adds [urls] to the pool, connects them and waits up to the connect timeout; the trimmed URLs that made it. */
    suspend fun ensureConnected(urls: List<String>): List<String> {
        val relays = parseRelayUrls(urls)
        ensureRelays(connectIfNeeded(), relays)
        val connected = connectRelays(relays)
        return relays.map { key(it) }.filter { it in connected }
    }

    /** Trimmed URLs of every connected relay in the pool. */
    suspend fun getConnectedRelays(): Set<String> = connectedUrls()

    /** Hex pubkeys whose relay lists count as the account's own (NostrClientLauncher's ownListKeys). */
    @Volatile var ownListKeys: Set<String> = emptySet()

    suspend fun start(ownListKeys: List<String>) {
        this.ownListKeys = ownListKeys.toSet()
        start()
    }

    /**
     * Whether [relay] is one of the account's own relays: a configured relay, or one named in a
     * stored relay list (kind 10002 "r" or kind 10050 "relay" tag) of an own-list key. Only such
     * relays get the signer's NIP-42 AUTH.
     */
    suspend fun isOwnListRelay(relay: String?): Boolean {
        val key = relay?.let { normalizeRelayUrl(it) } ?: return false
        if (key in configuredRelays) return true
        val authors = ownListKeys.mapNotNull { runCatching { PublicKey.parse(it) }.getOrNull() }
        if (authors.isEmpty()) return false
        val lists = fetchEvents(Filter().authors(authors).kinds(listOf(rust.nostr.sdk.Kind(10002u), rust.nostr.sdk.Kind(10050u))))
        return lists.any { list ->
            list.tags().toVec().map { it.asVec() }
                .any { it.size >= 2 && (it[0] == "r" || it[0] == "relay") && normalizeRelayUrl(it[1]) == key }
        }
    }

    /**
     * The events of [relays] (URL strings) for [filter]: collectEvents' events without its
     * completeness flag, the form fetchRelayList and the other callers read.
     */
    suspend fun collectEvents(relays: List<String>, filter: Filter, timeout: Duration, policy: FetchPolicy?): List<Event> =
        collectEvents(relays, filter, timeout, policy, null).events

    /** Signs [builder] and publishes the event; send and publish both come here. */
    suspend fun sendEventBuilder(builder: EventBuilder): PublishResult = publishEvent(builder)

    // ---- members the thread, counts and article code calls ----

    /** The URLs of the pool's relays that are connected now (SubscriptionManager counts on these). */
    suspend fun connectedRelays(): List<String> = connectedUrls().toList()

    /** NIP-45 COUNT of [filter] on the relay [relay]; a timeout raises RelayTimeoutException. */
    suspend fun count(relay: String, filter: Filter): Long = RelayEventCounter(this, relay, filter)()

    /** Events of the local database for [filter]; no network request. */
    suspend fun queryEvents(filter: Filter): List<Event> = fetchEvents(filter)

    /** Fetches [filter] from the relays [relays] (URL strings); the events land in the database too. */
    suspend fun fetchEvents(relays: List<String>, filter: Filter): List<Event> =
        fetchFromRelays(relays, filter, DEFAULT_TIMEOUT, client2, emptySet())

    /**
     * Adds the relays of [urls] the pool lacks and connects them; their trimmed URLs, which the
     * caller hands back to disconnectRelays when done.
     */
    suspend fun connectTemporaryRelays(urls: List<String>): List<String> =
        addTemporaryRelays(urls).map { it.toString().trimEnd('/') }

    /** Waits until every relay of [urls] is connected (callers bound the wait). */
    suspend fun awaitConnected(urls: List<String>) {
        while (!connectedUrls().containsAll(urls.map { normalizeRelayUrl(it) })) delay(100)
    }

    /** The distinct trimmed forms of [urls]. */
    fun normalizeRelayUrl(urls: List<String>): List<String> = urls.map { normalizeRelayUrl(it) }.distinct()

    /** The URLs of the relays the account reads from. */
    suspend fun readRelayUrls(): List<String> = currentRelayUrls()

    /**
     * The account's reactions (kind 7) and reposts (kind 6) matching [filter], fetched from the
     * relays and read with what the database already held: per note (the last "e" tag) the
     * newest reaction's content and whether it was reposted, the filter's "#e" ids that got
     * neither, and the number of events read.
     */
    suspend fun reactionSnapshot(filter: Filter): CacheSnapshot {
        val fetched = fetchEventsCatching(filter, DEFAULT_TIMEOUT).getOrDefault(emptyList())
        val events = (fetched + fetchEvents(filter)).distinctBy { it.id().toHex() }
        val reactions = HashMap<String, OwnReaction>()
        for (event in events.sortedBy { it.createdAt().asSecs() }) {
            val target = event.tags().toVec().map { it.asVec() }.lastOrNull { it.size >= 2 && it[0] == "e" }?.get(1) ?: continue
            val current = reactions[target] ?: OwnReaction(null, false)
            reactions[target] = when (event.kind().asU16().toInt()) {
                7 -> current.copy(reaction = event.content())
                6 -> current.copy(reposted = true)
                else -> current
            }
        }
        val asked = (kotlinx.serialization.json.Json.parseToJsonElement(filter.asJson()) as? kotlinx.serialization.json.JsonObject)
            ?.get("#e")?.let { it as? kotlinx.serialization.json.JsonArray }
            ?.mapNotNull { (it as? kotlinx.serialization.json.JsonPrimitive)?.content }.orEmpty()
        val checked = HashSet(asked.filter { it !in reactions })
        return CacheSnapshot(reactions, checked, events.size)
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

        // ---- from RelayManager.6.kt ----
        /**
         * Upper bound passed to waitForReconnect before the single retry in filterConnectedRelays.
         */
        val LONG_TIMEOUT = Duration.ofSeconds(30)
        private val SHORT_TIMEOUT = Duration.ofSeconds(5)
        /**
         * Sets the deadline of the wait loop in pruneRelays.
         */
        private val reconnectDelay = Duration.ofMillis(250)

        // ---- from RelayManager.9.kt ----
        // Kinds 0 and 3 and the replaceable and addressable ranges.
        fun isReplaceableKind(kind: Int): Boolean =
            kind == 0 || kind == 3 || kind in 10000 until 20000 || kind in 30000 until 40000

        // ---- from RelayManager.11.kt ----
        /**
         * The lateinit values are shared by every instance, and reading one before it is assigned
         * throws UninitializedPropertyAccessException.
         */
        lateinit var scope2: CoroutineScope
        lateinit var publishTimeout: Duration
        lateinit var DEFAULT_TIMEOUT: Duration
        lateinit var MEDIUM_TIMEOUT: Duration
        lateinit var DEFAULT_TIMEOUT2: Duration
        lateinit var WAITING_RELAYS: Set<String>

        // ---- values the versions above read but none of them declared or assigned ----
        val PENDING_STATUSES: Set<String> = setOf("INITIALIZED", "PENDING", "CONNECTING")
        val FAILED_STATUSES: Set<String> = setOf("DISCONNECTED", "TERMINATED", "BANNED")
        /** Statuses of relays that may still come up; collectEvents subscribes them in the background. */
        val EXCLUDED_RELAYS: Set<String> = CONNECTING_STATES
        /** How long a publish waits for the other relays once one relay accepted. */
        val PUBLISH_GRACE_PERIOD: Duration = Duration.ofMillis(1500)
        /** The shortest remainder awaitDuration still hands out. */
        val awaitTimeout: Duration = Duration.ofMillis(500)
        /** A label per manager that close reports. */
        val relayLabels = ConcurrentHashMap<RelayManager, String>()

        init {
            scope2 = SHARED_SCOPE
            publishTimeout = PUBLISH_TIMEOUT
            DEFAULT_TIMEOUT = Duration.ofSeconds(8)
            MEDIUM_TIMEOUT = Duration.ofSeconds(15)
            DEFAULT_TIMEOUT2 = CONNECT_TIMEOUT
            WAITING_RELAYS = CONNECTING_STATES
        }

        /** A CLOSED reason that asks for NIP-42 authentication. */
        fun isAuthMessage(message: String): Boolean = message.startsWith("auth-required")
    }
}
