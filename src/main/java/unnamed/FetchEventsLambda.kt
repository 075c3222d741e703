/*
 * Builds a filter from the kind entries and the event id, then hands a fetch coroutine to the
 * client's request executor under the subscription id. If that id is in the cache's in-flight key
 * set, it returns null instead of the executor's result.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind

class FetchEventsLambda(
    private val client: RelaySubscriptions,
    private val subscriptionId: String,
    private val kinds: List<KindEntry>,
    private val eventId: EventId,
    private val persistent: Boolean,
    private val cache: EventCache
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Any? {
        // Each entry's value is narrowed with toUShort, so values above 65535 wrap rather than
        // fail.
        val filter = Filter()
            .kinds(kinds.map { Kind(it.value.toUShort()) })
            .event(eventId)
        // Nothing is requested when the id is already in the cache's key set.
        val inFlight = cache.inFlight as ConcurrentHashMap.KeySetView<String, *>
        return if (!inFlight.contains(subscriptionId)) {
            client.requests.execute(
                subscriptionId,
                persistent,
                fetchEventsCoroutine(client, subscriptionId, filter, cache, null, 1.toByte())
            )
        } else null
    }
}
