/*
 * Sends one event only to the relay picked by URL, wrapped as an EVENT client message.
 */
package unnamed

import rust.nostr.sdk.ClientMessage
import rust.nostr.sdk.Event
import rust.nostr.sdk.RelayUrl

suspend fun sendEventCoroutine2(relayManager: RelayManager, relayUrl: RelayUrl, event: Event) {
    relayManager.client.relay(relayUrl).sendMsg(ClientMessage.`event`(event))
}
