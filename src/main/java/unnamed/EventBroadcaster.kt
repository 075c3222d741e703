/*
 * Publishes one event to a fixed relay list and reports the per-relay outcome, tagged with the
 * subscription id and attempt. send registers the write relays and connects. It then waits up to
 * the timeout for them and sends only to the relays that connected. onResult runs after the relays
 * are added and again just before sending. All errors except cancellation become a result rather
 * than an exception.
 */
package unnamed

import java.time.Duration
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import rust.nostr.sdk.Client
import rust.nostr.sdk.Event
import rust.nostr.sdk.RelayUrl

class EventBroadcaster(
    private val relayUrls: ArrayList<RelayUrl>,
    private val timeout: Duration,
    private val timeoutMillis: Long,
    private val subscriptionId: String,
    private val attempt: Int,
    private val event: Event,
    private val scope: CoroutineScope
) {

    suspend fun send(
        client: Client,
        style: Int?,
        onResult: suspend () -> Unit
    ): PublishResult {
        return try {
            for (url in relayUrls) {
                // When style is null, the shared flag is set once per relay, so an empty list
                // never sets it.
                if (style == null) {
                    ComposeUtils.styleUnset = true
                }
                // A relay that cannot be added is skipped
                try {
                    client.addWriteRelay(url)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
            }
            onResult()
            // Connection failures are tolerated; connectivity is checked per relay below
            try {
                client.connect()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
            // If the wait times out it yields null, which is ignored, and the code continues with
            // whichever relays connected in time.
            if (relayUrls.isNotEmpty()) {
                withTimeoutOrNull(
                    timeout.toMillis(),
                    RelayConnectionWait(relayUrls, timeoutMillis, RelayStatusCheck(scope, client, 1))
                )
            }
            val connected = relayUrls.filter {
                // A relay lookup that throws counts as not connected.
                runCatching { client.relay(it).isConnected() }.getOrDefault(false)
            }
            // Each unreachable relay is keyed by its URL string; for example, two of three
            // connected leaves one entry.
            val notConnected = (relayUrls - connected.toSet()).associate { it.toString() to "not connected" }
            if (connected.isEmpty()) {
                return PublishResult(subscriptionId, attempt, emptyList(), notConnected)
            }
            onResult()
            val op = client.sendEventTo(connected, event)
            PublishResult(
                subscriptionId, attempt,
                op.success.map { it.toString() },
                op.failed.mapKeys { it.key.toString() } + notConnected)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            PublishResult(
                subscriptionId, attempt, emptyList(),
                mapOf("*" to (e.message ?: "send failed")))
        }
    }

}
