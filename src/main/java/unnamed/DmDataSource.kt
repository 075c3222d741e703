/*
 * The direct-message transport the message layer talks to: fetch the gift wraps addressed to the
 * account from its DM relays, send one message as two wraps, and open one wrap.
 */
package unnamed

import rust.nostr.sdk.Event

interface DmDataSource {
    suspend fun syncMessages(relayUrls: List<String>, sinceTimestamp: Long): WrapFetchState

    suspend fun sendDirectMessage(
        recipientPubkey: String,
        text: String,
        recipientDmRelays: List<String>,
        senderDmRelays: List<String>,
    ): DmSendResult

    suspend fun unwrapGiftWrap(event: Event, allowPlaintext: Boolean): UnwrapResult
}
