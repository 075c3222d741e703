/*
 * The small value types RelayManager's merged versions pass around and that none of them declared:
 * relay snapshots, per-relay activity, fetch results, publish answers and the notifications
 * RelayEventHandler queues. Written from their callers in RelayManager and RelayEventHandler.
 */
package unnamed

import java.time.Duration
import rust.nostr.sdk.Event
import rust.nostr.sdk.Relay
import rust.nostr.sdk.RelayUrl

/**
 * The client's relay pool at one moment: parsed URLs, the same URLs trimmed of trailing slashes
 * (index-aligned), and the relays keyed by the trimmed URL.
 */
class RelayListResult(
    val relayUrls: List<RelayUrl>,
    val normalizedUrls: List<String>,
    val relays: Map<String, Relay>,
    /** Trimmed URLs that were in the previous snapshot and are gone from this one. */
    val removedRelays: Set<String> = emptySet(),
) {
    val urls: List<String> get() = normalizedUrls
    val knownUrls: Set<String> get() = relays.keys

    /** Status name per trimmed URL, e.g. "CONNECTED". */
    val statuses: Map<String, String> get() = relays.mapValues { it.value.status().name }
}

typealias RelayResult = RelayListResult

/**
 * What a relay last did: [timestamp] is the manager's inFlight order number of the last message,
 * [lastEventEpochSec] the created_at of the newest event it delivered, [authRequired] whether its
 * last CLOSED asked for NIP-42 auth.
 */
data class RelayActivity(
    val timestamp: Long,
    val lastEventEpochSec: Long,
    val authRequired: Boolean,
)

/** The relay list (kind 10002) split into read and write relays. */
data class RelayListData(val read: List<String>, val write: List<String>) {
    /** Every relay of the list once, read relays first (ComposeBlockLambda kind 13 lists them). */
    @JvmField
    val relays: List<String> = (read + write).distinct()
}

data class QueryOutcome(val events: List<Event>, val complete: Boolean, val error: Exception?)

/** Receives each event of a streamed fetch as it arrives. */
fun interface EventStreamListener {
    fun onEvent(event: Event)
}

/** One event of a standing subscription, as the SDK handed it over. */
class IncomingEvent(val relayUrl: RelayUrl, val subscriptionId: String, val event: Event)

/** An incoming event with its decoded form and the trimmed URL of the relay that sent it. */
class ReceivedEvent(
    val event: Event,
    val parsed: com.melneno.tips.event.Event,
    val relayUrl: String,
    val subscriptionId: String,
)

/** RelayEventHandler's queue entry for an event of a subscription. */
class RelayNotificationEvent(val relayUrl: RelayUrl, val subscriptionId: String, val event: Event)

/** A relay closed a subscription, with its reason and the order number the handler gave it. */
data class RelayClosedEvent(val relayUrl: String, val subscriptionId: String, val message: String, val order: Long)

/** A relay refused an event of a tracked publish. */
data class RelayFailure(val order: Long, val relayUrl: String, val message: String)

/** A relay's answer to one publish, as fetchRelayStatuses gathers them. */
data class PartialPublishResult(val relayUrl: String, val accepted: Boolean, val message: String?)

/** Reserved for per-relay health numbers; no version fills it yet. */
class RelayHealthMetrics

/** One round of runSweep: the URLs fetched for it, and where the probe marks stragglers. */
class StragglerCheck(
    val urls: Collection<String>,
    val manager: RelayManager,
    private val hit: kotlin.jvm.internal.Ref.BooleanRef,
    private val stragglers: MutableSet<Any?>,
) {
    fun markStraggler(url: String) {
        hit.element = true
        stragglers.add(url)
    }
}

/** Onion relays can be reached only through the proxy (Tor); HostUtils knows their URLs. */
object ProxyRouting {
    fun requiresProxy(url: String): Boolean = HostUtils.isOnionHost(url)
}

/** The manager's publish result under the name its diagnostic log uses. */
typealias PublishReport = PublishResult

@Suppress("UNCHECKED_CAST")
val PublishResult.succeeded: List<String> get() = successRelays as List<String>

@Suppress("UNCHECKED_CAST")
val PublishResult.failed: Map<String, String> get() = failedRelays as Map<String, String>

/**
 * RelaySubscriptionCache.trimCache's outcome: the slot counter it read first, the relays that
 * found no slot, and failed relays the client still reports connected.
 */
class ConnectResult(val version: Long, val pending: List<String>, val connected: List<String>)

/** The network modes RelayConnector2.awaitNetworkMode waits on. */
typealias NetworkModeProvider = kotlinx.coroutines.flow.Flow<RelayConnector2.NetworkConnectionState>
