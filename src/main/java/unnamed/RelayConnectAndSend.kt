package unnamed

import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter

// Connects first when [relaysToConnect] isn't empty (a failed connect is
// ignored), then sends [event] to [targetUrls].
class EventSendToRelaysJob(
    private val relaysToConnect: ArrayList<*>,
    private val broadcaster: EventBroadcaster,
    private val targetUrls: ArrayList<String>,
    private val event: Event,
    private val timeout: Duration,
) {
    suspend fun run(): Any {
        if (relaysToConnect.isNotEmpty()) {
            // A connect failure is swallowed so the send is still attempted.
            runCatching { broadcaster.nostrClient.tryConnect(timeout) }
        }
        return broadcaster.nostrClient.sendEventTo(targetUrls, event)
    }
}

// Queries [filter] with the host's timeout and records in [hasRelays] whether
// the broadcaster's relay collection is non-empty.
class FilterQueryJob(
    private val host: RelayQueryHost,
    private val filter: Filter,
    private val hasRelays: BooleanHolder,
) {
    suspend fun run(): List<*> {
        val events = host.broadcaster.queryEvents(filter, host.timeout)
        // This is read after the query, so it reflects the relays as they stand once the query
        // returns.
        hasRelays.value = host.broadcaster.connectedRelays().isNotEmpty()
        return events
    }
}

class RelayConnectAndSend(
    private val loader: ThreadLoader,
    private val request: ThreadRequest,
    private val cursor: Cursor2,
    private val reference: AtomicReference<Any?>,
    private val handler: Handler3,
) {

    suspend fun run() {
        // a failed build is ignored; cancellation still propagates
        val threadState = try {
            loader.buildThread(request)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return
        }
        // An equal state changes nothing and publishes nothing.
        if (threadState != cursor.current) {
            cursor.current = threadState
            // The reference is updated before publishing, so subscribers see ids matching the new
            // state.
            reference.set(loader.collectEventIds(threadState))
            handler.updates.publish(threadState)
        }
    }
}
