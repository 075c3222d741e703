/*
 * Looks up one event by id on the given relays, using the repository's timeout and delivering
 * results to a sink keyed by the wrapped id.
 */
package unnamed

import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind

class EventFetchJob(
        private val fetcher: EventRepository,
        private val relays: List<String>,
        private val eventId: String,
) {
    suspend operator fun invoke() {
                val client = fetcher.client
                val filter = Filter()
                        .kinds(listOf(Kind(1u), Kind(1068u), Kind(9735u)))
                        .id(EventId.Companion.parse(eventId))
                        .limit(1uL)
                val sink = ResultSink(Assertions.wrap(eventId))
                client.queryEventsSafely(relays, filter, fetcher.timeout, sink)
            }
}
