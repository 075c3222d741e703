/*
 * Resolves "e" note references and address references into ResolvedRef results, keeping the input
 * order. Note ids are parsed, lowercased and deduplicated, then fetched from the relay manager in
 * batches of fifty into a map keyed by lowercase hex. When waitForEose is set, ids that are still
 * missing get a second pass, rate-limited per id through fetchTimes. Fetched events are turned
 * into notes by NoteFetcher and matched back to their references, while every other reference goes
 * through parseAddressRef. The relay pool backs the separate single-id lookups.
 */
package unnamed

import com.melneno.nostr.model.AddressRef
import com.melneno.nostr.model.Note
import kotlinx.coroutines.coroutineScope
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap

class NoteResolver(
    private val client: RelayManager,
    keys: AccountKeys,
    scope: ScopeWrapper,
    eventSink: EventSink
) : ReferenceResolver {
    // Current time in seconds, shared by the relay pool, the throttler and the retry check
    private val clock: () -> Long = { System.currentTimeMillis() / 1000 }
    private val timeout: Duration = Duration.ofSeconds(8L)
    private val relayPool = RelayPool(
        client = client,
        keys = keys,
        clientKind = 10003,
        clientPrefix = "e",
        clock = clock,
        fetcher = { filter: Filter -> client.fetchLatestEvent(filter) },
        timeout = Duration.ofSeconds(8L),
        retryDelay = Duration.ofSeconds(3L),
        scope = scope,
        eventSink = eventSink,
        addressPrefix = "a"
    )
    private val eventCache = Throttler(client.scope, 0L, clock)
    /**
     * Holds the last time, in clock seconds, that each lowercase id was put into the second fetch
     * pass; entries are never removed.
     */
    private val fetchTimes = ConcurrentHashMap<String, Long>()

    override suspend fun resolveReferences(
        references: List<Pair<String, String>>,
        waitForEose: Boolean
    ): List<ResolvedRef> {
        val noteRefs = references
            .filter { ref -> ref.first == "e" }
            .map { ref -> ref.second }
        // Ids that EventId.parse rejects are dropped here, and keying by lowercase makes "ABC…"
        // and "abc…" collapse into one fetch.
        val parsedIds = noteRefs.mapNotNull { id ->
            runCatching { EventId.parse(id) }.getOrNull()?.let { eventId ->
                id.lowercase() to eventId
            }
        }.distinctBy { (id, _) -> id }

        val events = HashMap<String, Event>()
        // Batches of fifty mean 120 ids become requests of 50, 50 and 20.
        parsedIds.chunked(50).forEach { chunk ->
            fetchEventsById(client, events, chunk)
        }

        if (waitForEose) {
            val now = clock()
            // Ids that are still missing and were not requested within the last ten minutes
            val missing = parsedIds.filter { (id, _) ->
                val fetched = events.containsKey(id)
                val lastFetch = fetchTimes[id]
                !fetched && (lastFetch == null || (now - lastFetch) >= 600)
            }
            if (missing.isNotEmpty()) {
                coroutineScope {
                    // Stamping before the refetch means a failed or empty second pass still blocks
                    // that id for ten minutes.
                    missing.forEach { (id, _) -> fetchTimes[id] = now }
                }
                missing.chunked(50).forEach { chunk ->
                    fetchEventsById(client, events, chunk)
                }
            }
        }

        // Lookup by lowercase matches the keys written by fetchEventsById, whatever case the
        // reference used.
        val orderedEvents = noteRefs.mapNotNull { ref ->
            events[ref.lowercase()]
        }
        val notes = NoteFetcher.wrapAndFetch(client, orderedEvents)
        val notesById = notes.associateBy { note: Note -> note.id.lowercase() }

        // Every "e" reference yields a result, with a null note when nothing was found; any other
        // reference is kept only when it parses as an address.
        return references.mapNotNull { ref ->
            when (ref.first) {
                "e" -> {
                    val note = notesById[ref.second.lowercase()]
                    ResolvedRef(ref.second, note, null)
                }
                else -> {
                    val address = parseAddressRef(ref.second)
                    address?.let {
                        ResolvedRef(ref.second, null, it)
                    }
                }
            }
        }
    }

    private suspend fun fetchEventsById(
        client: RelayManager,
        events: MutableMap<String, Event>,
        chunk: List<Pair<String, EventId>>
    ) {
        val filter = Filter().ids(chunk.map { (_, id) -> id })
        val fetched = client.fetchLatestEvent(filter)
        fetched.forEach { event ->
            events[event.id().toHex().lowercase()] = event
        }
    }

    companion object {
        private val HEX_ID_PATTERN = Regex("[0-9a-f]{64}")

        // Parses "kind:pubkey:identifier" for parameterized replaceable kinds
        private fun parseAddressRef(value: String): AddressRef? {
            // With limit 3, any further colons stay in the identifier, so "30023:<64 lowercase
            // hex>:a:b" gives kind 30023 and identifier "a:b"; uppercase hex or kind 40000 returns
            // null.
            val parts = value.split(':', limit = 3)
            if (parts.size != 3) return null
            if (!HEX_ID_PATTERN.matches(parts[1])) return null
            val kind = parts[0].toIntOrNull() ?: return null
            if (kind !in 30000 until 40000) return null
            return AddressRef(kind, parts[1], parts[2])
        }
    }

    suspend fun fetchEvents(id: String) =
        referencesOf(relayPool.request(relayPool.clientPrefix, id, null))

    suspend fun fetchMetadata(pubkey: String) =
        referencesOf(relayPool.request("a", pubkey, null))
}
