package unnamed

import com.melneno.nostr.model.Note
import com.melneno.nostr.model.NoteConverter
import com.melneno.nostr.model.NoteParser
import com.melneno.tips.event.EventParser
import rust.nostr.sdk.Event

/**
 * Builds notes from nostr events, resolving the events that reposts refer to.
 */
object EventNoteLoader {
    /** Parses each event and builds notes from the resulting pairs. */
    suspend fun toNotes(hh: EventBroadcaster, list: List<Event>): List<Note> {
        // One pair per event, in input order.
        val pairs = list.map { event ->
            event to EventParser.parse(event.asJson())
        }
        return filterAndBuildNotes(hh, pairs)
    }

    /**
     * Filters the pairs, resolves the events referenced by reposts (kind 6)
     * and builds [Note] objects from what remains.
     */
    suspend fun filterAndBuildNotes(
        n: EventBroadcaster,
        list: List<Pair<Event, com.melneno.tips.event.Event>>,
    ): List<Note> {
        val filtered = TipEventResolver.filterEvents(n, list)
        val referenced = HashMap<String, Event?>()
        val idSet = HashSet<String>()
        for ((_, tipEvent) in filtered) {
            if (tipEvent.kind != 6) continue
            val embedded = NoteConverter.parseEmbeddedEvent(tipEvent.content, tipEvent.tagValue("e"))
            if (embedded != null) {
                val id = embedded.id().toHex()
                // A lookup that throws counts as neither found nor missing, so the repost is kept
                // and nothing is broadcast.
                val found = runCatching { n.fetchEvent(id) }
                if (found.isSuccess && found.getOrNull() == null) {
                    // Not known yet: hand the embedded event over, then look it up again.
                    ScopeRunner.runScoped(EventBroadcastBlock(n, embedded, null, 3))
                    val refetched = runCatching { n.fetchEvent(id) }
                    // The repost is dropped only if its embedded event is still unknown after the
                    // broadcast.
                    if (refetched.isSuccess && refetched.getOrNull() == null) {
                        idSet.add(tipEvent.id)
                    }
                }
                continue
            }
            // Reposts without a parsable embedded event fall back to the "e" tag.
            val eventId = tipEvent.tagValue("e")
            // containsKey also skips ids whose earlier lookup gave null, so each id is fetched at
            // most once.
            if (eventId == null || referenced.containsKey(eventId)) continue
            referenced[eventId] = runCatching { n.fetchEvent(eventId) }.getOrNull()
        }
        // Events for which toNote returns null yield no note.
        return filtered
            .filter { (_, meta) -> meta.id !in idSet }
            .mapNotNull { (_, meta) ->
                NoteParser.fromTipsEventWithDefault(meta, { referenced[it] }, 2)
            }
    }
}
