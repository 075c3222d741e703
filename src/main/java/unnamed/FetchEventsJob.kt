/*
 * Queries events only from loaded relays the client does not already have. It normalizes and
 * deduplicates the loaded URLs, subtracts the client's current relays, adds the remainder and
 * queries just those. With query options, a complete result sets the shared finished flag and
 * cancels the session in sessionHolder. relayMatched records whether any added relay ended up
 * connected.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import rust.nostr.sdk.Filter

class FetchEventsJob(
    private val loadRelayUrls: suspend () -> Iterable<String>,
    private val client: NostrClient,
    private val queryOptions: RelayQueryOptions?,
    private val filter: Filter,
    private val timeout: Duration,
    private val finished: AtomicBoolean,
    private val sessionHolder: Cursor2,
    private val relayMatched: NostrNoteActions
) {
    suspend fun fetch(): List<*>? {
        // Normalized relay URLs without duplicates
        val relayUrls = CollectionUtils.distinct(
            loadRelayUrls().map { url ->
                StringUtils.trimEnd(StringUtils.trim(url).toString(), '/')
            }
        )

        val missingRelays = CollectionUtils.minus(
            relayUrls,
            CollectionUtils.toSet(client.relayUrls())
        )
        // Null, not an empty list, means nothing was queried, including when no URLs were loaded.
        if (missingRelays.isEmpty()) {
            return null
        }

        val addedRelays = CoroutineLauncher.runOn(CoroutineUtils.background) {
            client.addRelays(missingRelays)
        } as List<*>

        // The temporarily added relays are removed again, also on failure
        try {
            val events = if (queryOptions == null) {
                client.queryEvents(missingRelays, filter, timeout, null)
            } else {
                val result = client.queryEventsWithOptions(missingRelays, filter, timeout, queryOptions, null)
                if (result.complete) {
                    finished.set(true)
                    sessionHolder.session.cancel(null)
                }
                result.events
            }

            // Read after the query, so it reflects connections made while querying.
            relayMatched.value = client.connectedRelayUrls().any { url -> url in missingRelays }
            return events
        } finally {
            client.removeRelays(addedRelays)
        }
    }
}
