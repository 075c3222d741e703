/*
 * The reads the list stores (EventRepository) make through the relay engine: the events the local
 * store holds for a filter, a sync that fetches a filter from given relays into that store, and
 * whether any relay is connected.
 */
package unnamed

import com.melneno.tips.event.Event
import java.time.Duration
import kotlin.coroutines.cancellation.CancellationException
import rust.nostr.sdk.Filter

suspend fun RelayManager.query(filter: Filter): List<Event> = storedEvents(filter)

/** True when the relays answered; the events they sent are kept in the local store. */
suspend fun RelayManager.sync(filter: Filter, relays: List<String>, timeout: Duration): Boolean =
    try {
        connectRelays(parseRelayUrls(relays), filter, timeout)
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        false
    }

suspend fun RelayManager.isConnected(): Boolean = connectedUrls().isNotEmpty()

/** The newest stored events for [filter] (ContactListSync reads its list here first). */
suspend fun RelayManager.queryLocal(filter: Filter): List<rust.nostr.sdk.Event> = fetchLatestEvent(filter)

/** The relays the engine is set to use. */
suspend fun RelayManager.fetchRelayState(): List<String> = currentRelayUrls()

/** Closes the standing subscriptions that [subscribe] opened for [filter]. */
suspend fun RelayManager.unsubscribe(filter: Filter) {
    for (id in activeRelays.filterValues { it == filter }.keys) {
        activeRelays.remove(id)
        withRelayClient { it.unsubscribe(id) }
    }
}

/** The relays in use, without those the user blocked. */
suspend fun RelayManager.filterMuted(): List<String> = getActiveRelays()

/**
 * Asks the connected relays for [filter] within [timeout]; what they send is kept in the local
 * store, where callers read it, and is handed to [verify].
 */
suspend fun fetchWithTimeout(
    client: RelayManager,
    filter: Filter,
    timeout: Duration,
    verify: (List<rust.nostr.sdk.Event>) -> Unit,
) {
    verify(client.fetchEvents(filter, timeout))
}
