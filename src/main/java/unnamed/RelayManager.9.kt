/*
 * Publishes events to a chosen set of relays and collects which ones accepted, rejected or stayed
 * silent, and queries a single relay by URL. It also turns raw incoming events into decoded ones
 * for subscribers. publishToRelays splits its target relays into connected and unconnected ones
 * and sends to the connected ones through gatherRelayResponses. Only a grace period after the
 * first acceptance is then waited for the rest. Incoming messages flow from the incomingEvents
 * channel through processIncomingEvents into the receivedEvents flow.
 */
package unnamed

import com.melneno.tips.event.decodeEvent
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.RelayUrl

// Publishes events to relays, gathers their answers, queries single relays
// and forwards incoming events to subscribers.
class RelayManager(
    ownerTag: String = "",
    val scope: CoroutineScope,
    val workContext: CoroutineContext,
) {
    val label: String = ownerTag

    val closed = AtomicBoolean(false)

    val running = AtomicBoolean(false)

    /**
     * Unbounded queue that processIncomingEvents drains; it is the only reader shown.
     */
    val incomingEvents = Channel<IncomingEvent>(Channel.UNLIMITED)

    val receivedEvents = MutableSharedFlow<ReceivedEvent>(extraBufferCapacity = Channel.UNLIMITED)

    /**
     * Counts every message taken from incomingEvents, including ones that fail to decode or are
     * ignored.
     */
    val receivedCount = AtomicLong(0L)

    @Volatile
    var lastResult: RelaySnapshot? = null

    @Volatile
    var connectingUrls: Set<RelayUrl>? = null

    @Volatile
    var excludedRelays: Set<String> = emptySet()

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
            val parsed = runCatching { decodeEvent(message.event.asJson()) }.getOrNull()
            if (parsed != null && !shouldIgnore(message.event, parsed, System.currentTimeMillis() / 1000L)) {
                val relay = runCatching { message.relayUrl.toString().trimEnd('/') }.getOrDefault("")
                // The flow's unlimited extra buffer means tryEmit neither suspends nor drops the
                // event.
                receivedEvents.tryEmit(ReceivedEvent(message.event, parsed, relay, message.subscriptionId))
            }
        }
    }

    companion object {
        // Kinds 0 and 3 and the replaceable and addressable ranges.
        fun isReplaceableKind(kind: Int): Boolean =
            kind == 0 || kind == 3 || kind in 10000 until 20000 || kind in 30000 until 40000
    }
}
