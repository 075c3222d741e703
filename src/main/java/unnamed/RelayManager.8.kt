/*
 * Keeps a nostr-sdk Client's relay connections alive and routes event lookups and publishing
 * through it. start connects the client once, then launches three long-running loops on scope: a
 * command loop, a notification loop that reruns handleNotifications with backoff, and syncRelays,
 * which periodically reconnects pending relays. The loops and callers share state through
 * concurrent maps and sets keyed by relay URL strings, atomics and volatile flags, because they
 * may run on different threads. close sets closed first, then closes the channels and cancels
 * scope, so nothing here restarts the loops after close.
 */
package unnamed

import android.util.Log
import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import rust.nostr.sdk.Client
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.RelayStatus
import rust.nostr.sdk.RelayUrl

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
class RelayManager(
    private val client: Client,
    private val scope: CoroutineScope,
    private val context: CoroutineContext,
) {
    private val reconnectQueue: Channel<Unit>
    private val commandChannel: Channel<Unit>
    private val contactsChannel: Channel<Unit>
    /**
     * Only whether this map is empty is read here; it decides whether connectRelay connects at
     * all.
     */
    private val pendingRequests = ConcurrentHashMap<String, Any>()
    @Volatile private var notificationJob: Job? = null
    private val relayStatus = ConcurrentHashMap<String, RelayStatus>()
    /**
     * Holds URLs whose connect was issued but which have not yet been seen CONNECTED, so
     * syncRelays sends one connect per relay rather than one per pass.
     */
    private val connectingUrls = ConcurrentHashMap.newKeySet<String>()
    /**
     * A missing entry counts as timestamp 0 in hasActivityAfter.
     */
    private val relayActivity = ConcurrentHashMap<String, RelayActivity>()

    private val notificationHandler: RelayEventHandler

    private val connected: StateFlow<Boolean>
    private val syncEnabled: StateFlow<Boolean>
    /**
     * Guards start so the loops are launched only on the first call.
     */
    private val running = AtomicBoolean(false)
    @Volatile private var closed = false
    /**
     * Counts restarts of the notification loop.
     */
    private val counter = AtomicLong(0L)
    private val closed3 = AtomicBoolean(false)
    /**
     * Holds a System.nanoTime reading, so it is only comparable with other nanoTime values.
     */
    @Volatile private var lastActivity: Long = 0L
    private val pendingIds = ConcurrentHashMap.newKeySet<String>()

    /**
     * Read as the delay in milliseconds between syncRelays passes.
     */
    @Volatile private var flags: Short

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
        // that case one reconnect signal is queued with a non-suspending trySend.
        closed3.set(true)
        if (connected.value) {
            if (closed3.compareAndSet(true, false)) reconnectQueue.trySend(Unit)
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
            commandChannel.close()
            contactsChannel.close()
        }

        // Cancel all manager-owned coroutines at once
        scope.cancel()

        // Async cleanup (don't block close())
        val label = relayLabels[this]
        val relaySnapshot = relays
        // Runs on scope2 because scope was just cancelled and could no longer launch work.
        scope2.launch {
            relaySnapshot.keys.forEach { client.removeRelay(it.asStr()) }
            if (label != null) Toast.show(label, mode = Toast.Mode.BOTTOM)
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
        if (running.compareAndSet(false, true)) {
            if (syncEnabled.value) lastActivity = System.nanoTime()
            scope.launch(Dispatchers.Default) { runCommandLoop() }
            notificationJob = scope.launch(context) { runNotificationLoop() }
            scope.launch { syncRelays() }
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

    suspend fun applyRelayFilter(): Any? {
        val result = connectIfNeeded()
        return runInScope { for (url in result.urls) client.relay(url) }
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

    suspend fun addRelays(urls: List<RelayUrl>): Any? {
        val relays = urls.map { it.toString().trimEnd('/') }.toSet()
        return runInScope {
            for (relay in relays) {
                client.addRelay(relay)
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
}
