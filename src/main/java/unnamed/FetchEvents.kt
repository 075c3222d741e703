/*
 * Both extensions forward a filter and timeout to fetchEventsFrom. The first maps its list through
 * toRelayUrls and drops the result, while the second passes the strings directly and returns
 * toVec().
 */
package unnamed

import java.time.Duration
import java.util.ArrayList
import rust.nostr.sdk.Filter

suspend fun EventBroadcaster.fetchEventsContinuation(
    receiveArg: ArrayList<*>,
    filter: Filter,
    timeout: Duration
) {
    client.fetchEventsFrom(toRelayUrls(receiveArg), filter, timeout)
}

suspend fun EventBroadcaster.fetchEventsFromPubkeys(
    nostrEvents: ArrayList<String>,
    filter: Filter,
    timeout: Duration
): Any {
    return client.fetchEventsFrom(nostrEvents, filter, timeout).toVec()
}
