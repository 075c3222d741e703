/*
 * Builds notes from relay events, first resolving the events that kind 6 reposts point to.
 * Embedded originals that the manager cannot find are inserted and looked up again, and `e` tag
 * targets are looked up once per call. Ids still missing are loaded in the background. seenIds and
 * failedIds are shared across calls and cleared once they pass 5000 entries.
 */
package unnamed

import com.melneno.nostr.model.Note
import com.melneno.nostr.model.NoteParser
import com.melneno.tips.event.EventParser as EventDecoder
import com.melneno.tips.event.Event as TipsEvent
import kotlinx.coroutines.launch
import rust.nostr.sdk.Event
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import kotlin.Pair as EventPair
import kotlin.text.Regex as HexPattern
import kotlinx.coroutines.channels.Channel
import unnamed.TipEventResolver as NoteEventFetcher

/**
 * Turns relay events into notes.
 *
 * [fetchNotes] resolves the events that kind 6 reposts point to, either the event
 * embedded in the repost or the one named by its `e` tag, through [RelayManager.fetchByName].
 */
object NoteFetcher {

    @JvmField
    val sharedChannel = Channel<Any?>(16)

    /**
     * Refers to the same object as sharedChannel, not a second channel.
     */
    @JvmField
    val channel = sharedChannel

    /**
     * Ids already handed to a background load, so a missing id is requested at most once until
     * this set is cleared.
     */
    @JvmField
    val seenIds = ConcurrentHashMap.newKeySet<String>()

    @JvmField
    val failedIds = ConcurrentHashMap.newKeySet<String>()

    /**
     * Only missing ids made of exactly 64 lowercase hex characters are requested.
     */
    @JvmField
    val hexPattern = HexPattern("[0-9a-f]{64}")

    @JvmField
    val timeout = Duration.ofSeconds(6)

    /**
     * Pairs each of [events] with its parsed form and returns the notes built by [fetchNotes].
     */
    suspend fun wrapAndFetch(m: RelayManager, events: List<Event>): List<Note> {
        val pairs = events.map { event ->
            EventPair(event, EventDecoder.parse(event.asJson()))
        }
        return fetchNotes(m, pairs)
    }

    /**
     * Builds notes for the given [events].
     *
     * For kind 6 reposts with an embedded kind 1 or kind 1068 event, that event is looked up
     * by id; if it is still missing after the second lookup, the repost is left out. Other
     * kind 6 reposts look up the event in their `e` tag, and ids that could not be found are
     * requested in the background.
     */
    suspend fun fetchNotes(m: RelayManager, events: List<EventPair<Event, TipsEvent>>): List<Note> {
        val eventTimestamps = NoteEventFetcher.filterReposts(m, events)

        val refEventMap = HashMap<String, Event?>()
        val embeddedIds = HashSet<String>()
        for (pair in eventTimestamps) {
            // The second value of each pair must be a TipsEvent, because any other type makes this
            // cast throw.
            val event = pair.second as TipsEvent
            if (event.kind != 6) continue
            val originalNote = NoteParser.parseVerifiedEvent(event.content, event.tagValue("e"))
                ?.takeIf { note ->
                    val kind = note.kind().asU16().toInt()
                    kind == 1 || kind == 1068
                }
            if (originalNote != null) {
                val parentId = originalNote.id().toHex()
                val parentResult = runCatching { m.fetchByName(parentId) }
                // Only a lookup that succeeded but found nothing leads to an insert, while a
                // lookup that threw keeps the repost with no retry.
                if (parentResult.getOrNull() == null && parentResult.isSuccess) {
                    m.client2.database().saveEvent(originalNote)
                    val refetched = runCatching { m.fetchByName(parentId) }
                    if (refetched.getOrNull() == null && refetched.isSuccess) {
                        embeddedIds.add(event.id)
                    }
                }
            } else {
                val refId = event.tagValue("e") ?: continue
                // An id shared by several reposts is looked up only once per call.
                if (refEventMap.containsKey(refId)) continue
                val result = runCatching { m.fetchByName(refId) }
                // A lookup that threw stores null, so the id counts as missing below, just like
                // one that was not found.
                refEventMap[refId] = result.getOrNull()
            }
        }

        val missingIds = refEventMap
            .filter { it.value == null }
            .keys

        // Once a set is cleared, ids requested before can be requested again.
        if (seenIds.size > 5000) seenIds.clear()
        if (failedIds.size > 5000) failedIds.clear()

        val toFetch = missingIds
            .filter { id -> hexPattern.matches(id) }
            .filter { id -> seenIds.add(id) }

        if (toFetch.isNotEmpty()) {
            // The load is not awaited, so the notes returned by this call still lack these events.
            m.scope.launch {
                m.fetchEvents(FilterBuilder.idFilter(toFetch), m.defaultTimeout)
            }
        }

        // toNote resolves references through refEventMap, and a null result drops the pair.
        return eventTimestamps
            .filter { (it.second as TipsEvent).id !in embeddedIds }
            .mapNotNull { pair -> NoteParser.fromTipsEventWithDefault(pair.second as TipsEvent, { refEventMap[it] }, 2) }
    }
}
