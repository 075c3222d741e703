/*
 * Reads one event from the client's local database by its hex id, yielding null when absent.
 */
package unnamed

import rust.nostr.sdk.Event
import rust.nostr.sdk.EventId

suspend fun eventByIdCoroutine(relayManager: RelayManager, eventIdHex: String): Event? {
    val database = relayManager.client.database()
    val eventId = EventId.parse(eventIdHex)
    return database.eventById(eventId)
}
