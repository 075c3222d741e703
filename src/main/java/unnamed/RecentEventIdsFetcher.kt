package unnamed

import java.util.concurrent.CancellationException
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey

/**
 * Returns which of the given tracked event ids are the user's own text notes (kind 1)
 * or reposts (kind 6). Any failure yields an empty set.
 */
class RecentEventIdsFetcher(
    private val ids: Set<String>,
    private val source: NotificationFetcher,
) {
    suspend fun fetch(): Set<String> {
        // Only ids the shared tracker still tracks are queried; if none remain, no relay request
        // is made.
        val candidates = ids.filter { NotificationFetcher.idTracker.isTracked(it) }
        if (candidates.isEmpty()) return emptySet()
        return try {
            val filter = filterForIds(candidates)
                .author(PublicKey.parse(source.pubkey))
                .kinds(listOf(Kind(1u), Kind(6u)))
            source.nostrClient.fetchEvents(filter).map { it.id().toHex() }.toSet()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the generic catch below cannot swallow it.
            throw e
        } catch (e: Exception) {
            emptySet()
        }
    }
}
