/*
 * Sends a single event only to the one relay named by relayUrl, using the manager's client2.
 */
package unnamed

import rust.nostr.sdk.Event
import rust.nostr.sdk.RelayUrl

class SendEventCoroutine(private val relayManager: RelayManager, private val relayUrl: String, private val event: Event) : suspend () -> Unit {

    override suspend fun invoke() {
        val client = relayManager.client2
        // The URL is parsed before any send, so a malformed URL fails before the event is sent.
        val list = listOf(RelayUrl.Companion.parse(relayUrl))
        client.sendEventTo(list, event)
    }
}
