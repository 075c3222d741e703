/*
 * Both functions fetch events from the given relays through the client's fetchEventsFrom. The
 * first parses string URLs and discards the result. The second takes parsed URLs and returns the
 * events as a list.
 */
package unnamed

import java.time.Duration

import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.RelayUrl

suspend fun fetchEventsCoroutine3(relayManager: RelayManager, relayUrls: ArrayList<String>, filter: Filter, timeout: Duration) {
    relayManager.client.fetchEventsFrom(relayManager.parseRelayUrls(relayUrls), filter, timeout)
}

suspend fun fetchEventsVecCoroutine(relayManager: RelayManager, relayUrls: ArrayList<RelayUrl>, filter: Filter, timeout: Duration): List<Event> {
    return relayManager.client.fetchEventsFrom(relayUrls, filter, timeout).toVec()
}
