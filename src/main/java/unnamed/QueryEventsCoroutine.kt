/*
 * Reads stored events that match a filter from the broadcaster's client database. The wrappers
 * re-parse each event's JSON with EventMapper. One pairs the raw and mapped events in a
 * NoteItemLoaded, and the other keeps only the mapped event.
 */
package unnamed

import com.melneno.tips.event.EventMapper
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter

suspend fun queryEvents(broadcaster: EventBroadcaster, filter: Filter): List<Event> {
    val database = broadcaster.client.database()
    return database.query(filter).toVec()
}

suspend fun queryEventsAsList(broadcaster: EventBroadcaster, filter: Filter): List<NoteItemLoaded> {
    val events = queryEvents(broadcaster, filter)
    var it = events.map { it: Event ->
        val event = EventMapper.fromJson(it.asJson())
        NoteItemLoaded(it, event)
    }
    return it
}

suspend fun queryEventsAsEvents(broadcaster: EventBroadcaster, filter: Filter): List<com.melneno.tips.event.Event> {
    val events = queryEvents(broadcaster, filter)
    var it = events.map { it: Event ->
        val event = EventMapper.fromJson(it.asJson())
        event
    }
    return it
}
