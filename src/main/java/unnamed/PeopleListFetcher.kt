/*
 * Loads people lists for a fixed author and a set of identifiers from a relay, and caches whether
 * any were found. refresh holds the mutex while it checks the cache window, runs a timed fetch,
 * then calls fetchLatestEvents. fetchLatestEvents queries with the filter from buildFilter, keeps
 * the newest event per "d" tag, and maps each one through EventMapper. lastFetchedAt and
 * hasResults are the shared state.
 */
package unnamed

import com.melneno.tips.event.Event
import java.time.Duration
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import rust.nostr.sdk.Filter
import kotlinx.coroutines.sync.Mutex as Mutex2

class PeopleListFetcher(
    private val relay: EventBroadcaster,
    private val identifiers: List<String>,
) : PeopleListSource {
    private val author = "1601fcacdf227ddda10e33e71917930b49be436b43bdd030b799948a9f274ed3"
    private val timeout: Duration = Duration.ofSeconds(5)
    private val clock: ValueProvider2 = SystemClockProvider(2.toByte())
    private val mutex = Mutex2()
    private var lastFetchedAt: Long? = null
    /**
     * These fields are read and written only inside refresh, while the mutex is held.
     */
    private var hasResults = false

    private fun buildFilter(): Filter {
        val filterJson = buildJsonObject {
            put("kinds", JsonArray(listOf(JsonPrimitive(30000))))
            put("authors", JsonArray(listOf(JsonPrimitive(author))))
            // Each identifier becomes one "#d" value, so an empty identifiers list gives an empty
            // array.
            put("#d", JsonArray(identifiers.map { JsonPrimitive(it) }))
        }

        return Filter.fromJson(filterJson.toString())
    }

    private suspend fun fetchLatestEvents(): List<Coordinate> {
        try {
            val events: Iterable<Event> = relay.fetchEvents(buildFilter())
            // Events from other authors are dropped. Events with no "d" tag group under a null key
            // that no identifier looks up.
            val matchingEvents = events.filter { it.pubkey == author }

            // Keep only the newest event for each "d" tag value
            val latestByD = matchingEvents
                .groupBy { event ->
                    event.tags.find { tag -> tag.size >= 2 && tag[0] == "d" }?.get(1)
                }
                .mapValues { (_, events) -> events.maxBy { it.createdAt } }

            // Results follow the order of identifiers, and an id with no matching event is
            // dropped rather than yielding null.
            return identifiers.mapNotNull { id ->
                val event = latestByD[id] ?: return@mapNotNull null

                EventMapper.parseEvent(event, null, false)
            }
        } catch (e: CancellationException) {
            // Cancellation propagates. Any other failure yields an empty list, which refresh
            // treats as no results.
            throw e
        } catch (e: Exception) {
            return emptyList()
        }
    }

    override suspend fun refresh(): Boolean {
        mutex.lock()
        try {
            val now = (clock.provide() as Number).toLong()
            val lastFetch = lastFetchedAt

            // Reuse the cached result for an hour after a fetch that found lists
            if (lastFetch != null && now - lastFetch < 3600) {
                return hasResults
            }

            try {
                // The callback ignores what it receives. The events are read by the separate query
                // in fetchLatestEvents.
                fetchWithTimeout(relay, buildFilter(), timeout) { }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Failures here are ignored; the query below still runs
            }

            val events = fetchLatestEvents()
            hasResults = events.isNotEmpty()
            // Clearing the timestamp on an empty result means the miss is not cached, so the next
            // call fetches again.
            lastFetchedAt = if (hasResults) now else null
            return hasResults
        } finally {
            // This runs on every exit, including the early cached return and rethrown
            // cancellation.
            mutex.unlock(null)
        }
    }
}
