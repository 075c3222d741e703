package unnamed

import com.melneno.nostr.model.NoteParser as NoteConverter
import com.melneno.tips.event.EventParser
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import com.melneno.tips.event.Event as TipEvent
import unnamed.RelayManager as EventBroadcaster

/**
 * Filters tip events that were deleted by their authors.
 *
 * An event is dropped when a kind 5 deletion from its own author references it, or when it
 * is a repost (kind 6) of an event that a kind 5 deletion from that event's author references.
 */
object TipEventResolver {
    /**
     * Returns the events that were not deleted by their authors and do not repost such an event.
     */
    suspend fun filterEvents(
        client: EventBroadcaster,
        events: List<Event>,
    ): List<Event> {
        val parsed = events.map { gen ->
            Pair(gen, EventParser.parse(gen.asJson()))
        }
        return filterReposts(client, parsed).map { it.first }
    }

    /**
     * Resolves the event each repost points to, then drops deleted events and reposts of deleted events.
     */
    suspend fun filterReposts(
        client: EventBroadcaster,
        parsed: List<Pair<Event, TipEvent>>,
    ): List<Pair<Event, TipEvent>> {
        // Maps a repost's id to the id and author of the event it reposts, so the repost is judged
        // by that author's deletions, not the reposter's.
        val repostRefsMap = HashMap<String, Pair<String, String>>()
        val repostIdsNeedingLookup = HashMap<String, String>()
        for ((_, tipEvent) in parsed) {
            if (tipEvent.kind != 6) continue
            val repostEvent = NoteConverter.parseVerifiedEvent(
                tipEvent.content,
                tipEvent.tagValue("e"),
            )
            // With no embedded event, the "e" tag id is looked up for its author; a repost with
            // neither is judged only on its own id.
            if (repostEvent == null) {
                tipEvent.tagValue("e")?.let { repostIdsNeedingLookup[tipEvent.id] = it }
                continue
            }
            repostRefsMap[tipEvent.id] = Pair(repostEvent.id().toHex(), repostEvent.author().toHex())
        }
        if (repostIdsNeedingLookup.isNotEmpty()) {
            // A target that fails to load stays unmapped, so its repost is kept unless it was
            // deleted itself.
            val repostTargetAuthors = fetchEventsById(client, repostIdsNeedingLookup.values.toSet())
            for ((repostId, referencedId) in repostIdsNeedingLookup) {
                repostTargetAuthors[referencedId]?.let { author ->
                    repostRefsMap[repostId] = Pair(referencedId, author)
                }
            }
        }

        val candidateEvents = parsed.filter { it.second.kind in SUPPORTED_KINDS }
        val candidateAuthorMap = mutableMapOf<String, String>()
        for ((_, tipEvent) in candidateEvents) {
            candidateAuthorMap[tipEvent.id] = tipEvent.pubkey
        }
        val allCheckMap = candidateAuthorMap.toMutableMap()
        // A repost target that is also a candidate here is checked against the target's author.
        for ((refId, refAuthor) in repostRefsMap.values) {
            allCheckMap[refId] = refAuthor
        }

        // Early returns keep every event, including kinds outside SUPPORTED_KINDS.
        if (allCheckMap.isEmpty()) return parsed
        val notedEvents = fetchReferencedEventIds(client, allCheckMap)
        if (notedEvents.isEmpty()) return parsed

        // Other kinds are dropped only when they are themselves a repost target found deleted.
        return parsed.filter { (_, tipEvent) ->
            tipEvent.id !in notedEvents &&
                repostRefsMap[tipEvent.id]?.first?.let { it in notedEvents } != true
        }
    }

    /** Kinds whose own id and author are checked: 1 (text note), 6 (repost), 7 (reaction), 1111 (comment). */
    private val SUPPORTED_KINDS = setOf(1, 6, 7, 1111)

    /**
     * True when the event was deleted by its author or reposts such an event.
     */
    suspend fun isFiltered(client: EventBroadcaster, event: Event): Boolean =
        filterEvents(client, listOf(event)).isEmpty()

    /**
     * Returns the ids among the keys of [events] that a kind 5 deletion references,
     * where the deletion's author is the author mapped to that id.
     */
    suspend fun fetchReferencedEventIds(
        client: EventBroadcaster,
        events: Map<String, String>,
    ): Set<String> {
        val referenced = HashSet<String>()
        // Chunks of 100 ids keep each "#e" filter bounded; a chunk that throws fails the whole
        // call.
        events.keys.chunked(100).forEach { chunk ->
            val filter = Filter.fromJson(
                JsonObject(
                    mapOf(
                        "kinds" to JsonArray(listOf(JsonPrimitive(5))),
                        "#e" to JsonArray(chunk.map { JsonPrimitive(it) }),
                    ),
                ).toString(),
            )
            for (gen in client.fetchEvents(filter)) {
                val parsed = EventParser.parse(gen.asJson())
                for (tag in parsed.tags) {
                    // A deletion counts only for a tagged id whose mapped author equals the
                    // deletion's pubkey; short tags and unmapped ids are ignored.
                    if (tag.size >= 2 && tag[0] == "e" && events[tag[1]] == parsed.pubkey) {
                        referenced.add(tag[1])
                    }
                }
            }
        }
        return referenced
    }

    /**
     * Fetches events by their hex ids in chunks of 100 and maps each id to its author.
     * Ids that are not 64 hex characters are skipped, and so are chunks that fail to load.
     */
    suspend fun fetchEventsById(
        client: EventBroadcaster,
        eventIds: Set<String>,
    ): Map<String, String> {
        val authorsMap = HashMap<String, String>()
        eventIds
            .filter { it.matches(HEX_ID_PATTERN) }
            .chunked(100)
            .forEach { chunk ->
                try {
                    val filter = FilterBuilder.idFilter(chunk)
                    for (gen in client.fetchEvents(filter)) {
                        val parsed = EventParser.parse(gen.asJson())
                        authorsMap[parsed.id] = parsed.pubkey
                    }
                } catch (ce: CancellationException) {
                    throw ce
                } catch (_: Exception) {
                    // Skip chunks that fail to load.
                }
            }
        return authorsMap
    }

    /**
     * Lowercase only, so ids in uppercase hex are skipped.
     */
    private val HEX_ID_PATTERN = Regex("[0-9a-f]{64}")
}
