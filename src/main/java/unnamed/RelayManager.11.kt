/*
 * Wraps a rust-nostr Client to manage relays and events. It connects and reconnects relays, polls
 * relay statuses until none is waiting, runs timed straggler sweeps, signs and publishes events,
 * and removes relays. Calls share the mutex, connectedFlow and the single connectionState job.
 * Suspending work is handed to task objects run through runInScope or Coroutines helpers on
 * context. The companion's lateinit values are shared by every instance and must be assigned
 * before awaitRelayStatuses or dropRelay run.
 */
package unnamed

import java.time.Duration
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

import com.melneno.tips.event.EventCodecs
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import rust.nostr.sdk.Client
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Relay
import rust.nostr.sdk.RelayUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * When relayPool is null, signing goes through the client in signEvent; otherwise relayPool's key
 * signs locally.
 */
class RelayManager (

    val client2: Client,
    val relayPool: AccountKeys?,
    val scope: CoroutineScopeHelper

) {

    val pendingRequests = ConcurrentHashMap<String, JobCoroutine>()
    val activeUrls = ConcurrentHashMap.newKeySet<String>()
    val connectingUrls = ConcurrentHashMap.newKeySet<String>()
    /**
     * Dispatcher used by every launch and runWithContext call that names context.
     */
    val context = Dispatchers.IO
    val reconnectQueue = Channel<Unit>(Channel.CONFLATED)
    val contactsChannel = Channel<ContactSync?>()
    val commandChannel = Channel<String>()
    /**
     * Guards the disconnect in reconnect so two callers never disconnect the client at the same
     * time.
     */
    val mutex = Mutex()
    val running = AtomicBoolean(false)
    val connectedFlow = MutableStateFlow(false)
    val pendingIds = ConcurrentHashMap.newKeySet<String>()
    /**
     * Holds the current reconnect job; reconnect starts a new one only when this is null or no
     * longer active.
     */
    @Volatile
    var connectionState: Job? = null
    val activeFlag = MutableStateFlow(true)
    val pausedFlag = MutableStateFlow(false)
    @Volatile
    var lastResult: RelayReport? = null
    @Volatile
    var lastActivity = 0L
    @Volatile
    var flags: Byte = 0
    @Volatile
    var retryCount: Short = 0
    @Volatile
    var attempts = 0
    @Volatile
    var currentInterval: Duration? = null
    @Volatile
    var baseInterval: Duration? = null

    /**
     * Runs RelayUrlCleanup with the list on the IO dispatcher combined with context.
     */
    suspend fun connectRelays(list: List<String>) {
        Coroutines.runWithContext(
            CoroutineUtils.combine((Dispatchers.IO), context),
            RelayUrlCleanup(null, this, list)
        )
    }

    /**
     * Returns at once if already connected; otherwise it disconnects the client and then makes
     * sure a RelayOperation job is running.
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
        if (connectionState?.isActive != true) {
            connectionState = scope.launch(context, block = RelayOperation(this, null, 2) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Compares next.createdAt with now. With now = 1000, createdAt 87401 gives 1001 > 1000 and is
     * discarded, while 87400 gives 1000 and is kept. A discard also launches TaskCoroutine2 with
     * the Rust event.
     */
    fun discardStale(event: Event, next: com.melneno.tips.event.Event, now: Long): Boolean {
        val codec: EventCodec = EventCodecs.codec
        // more than a day ahead of the given time
        if (next.createdAt - 86400 > now) {
            scope.launch(context, block = TaskCoroutine2(this, event, null, 15) as suspend CoroutineScope.() -> Unit)
            return true
        }
        return false
    }

    // Polls until no relay reports a waiting status or the timeout has passed
    suspend fun awaitRelayStatuses(list: List<RelayUrl>): Map<String, String> {
        val set = ListUtils.toSet(list.map { relayUrl ->
            relayUrl.toString().trimEnd('/')
        })
        // The deadline is fixed before the first query, so that query counts against
        // DEFAULT_TIMEOUT2.
        val deadline = System.nanoTime() + DEFAULT_TIMEOUT2.toNanos()
        var map = runInScope(
            RelayStatusTask(this, set, null, 2)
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
            runInScope(DelayedStep(1, null, 1))
            map = runInScope(
                RelayStatusTask(this, set, null, 2)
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
        var hit = BoolHolder()
        var ok = probe(StragglerCheck(fetch(), this, hit, stragglers))
        var nanoTime = 0L
        while (true) {
            nanoTime = System.nanoTime()
            // The first probe counts as round 1, and a hit is recorded before a false probe result
            // stops the loop.
            rounds++
            if (hit.value) {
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
            CoroutineUtils.delayMillis(250L)
            hit = BoolHolder()
            ok = probe(StragglerCheck(fetch(), this, hit, stragglers))
        }
        // Measured from the nanoTime of the last round, not from when the string is built.
        val elapsed = (nanoTime - start) / 1_000_000L
        // Produces, for example, "sweep: 3 rounds, 1 with stragglers [x], last at +500 ms, ended
        // +760 ms".
        return Lists.builderOf("sweep: ", rounds, " rounds, ", stragglerRounds, " with stragglers ")
            .append(stragglers).append(", last at +")
            .append(lastAt).append(" ms, ended +")
            .append(elapsed).append(" ms")
            .toString()
    }

    suspend fun signEvent(builder: EventBuilder): Any? {
        val signer = relayPool
        if (signer == null) {
            return runInScope(ClientSignTask(builder, this, null, 3))
        }
        // The unsigned event is built with the signer's own public key, then signed and converted
        // back to a Rust Event.
        val event: UnsignedEvent2 =
            EventMapper.fromUnsigned(builder.build(PublicKey.parse(signer.publicKeyHex())))
        val signed = signer.sign(event)
        return EventMapper.toRustEvent(signed as com.melneno.tips.event.Event)
    }

    suspend fun fetchByName(key: String?): Any? {
        return runInScope(
            EventByIdCoroutine(this, key, null)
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
            Coroutines.runWithContext(
                CoroutineUtils.combine((Dispatchers.IO), context),
                EventPairTask(this, event, previous, null, 1)
            )
            // The cancellation is rethrown after EventPairTask so the caller's coroutine still
            // sees it.
            throw e
        }
        if (!result.hasSuccessRelays()) {
            Coroutines.runWithContext(
                CoroutineUtils.combine((Dispatchers.IO), context),
                EventPairTask(this, event, previous, null, 0)
            )
            return result
        }
        runInScope(ValidateEventJob(this, event, null, 1))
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
            scope2.launch(block = DetachedRelayCleanup(this, relay, null, 29) as suspend CoroutineScope.() -> Unit)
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
        scope2.launch(block = DetachedRelayCleanup(this, relay, null, 29) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The lateinit values are shared by every instance, and reading one before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var scope2: CoroutineScopeHelper
        lateinit var publishTimeout: Duration
        lateinit var DEFAULT_TIMEOUT: Duration
        lateinit var MEDIUM_TIMEOUT: Duration
        lateinit var DEFAULT_TIMEOUT2: Duration
        lateinit var WAITING_RELAYS: Set<String>
    }
}
