/*
 * Replaces firstEvent with secondEvent through the client when run is called.
 */
package unnamed

import rust.nostr.sdk.Event

class EventPairTask(
    private val client: NostrClient2,
    private val firstEvent: Event,
    private val secondEvent: Event,
    private val mode: Byte
) {
    suspend fun run() {
        client.replaceEvent(firstEvent, secondEvent)
    }
}
