/*
 * The account's received tips as NewTipCollector reads them (AccountKey; the session's events,
 * SessionEvents, hand them on). refresh reads the receipts (kind 9739) that tag the account ("p")
 * from the relays into the engine's store; loadTips parses what the store holds. A receipt is
 * signed by the watcher and carries the tip intent it confirms (kind 9738) in its "description"
 * tag, as zap receipts carry their request: the note ("e"), amount, type and sender come from the
 * intent's tags, and an intent marked "anon" names no sender.
 */
package unnamed

import com.melneno.tips.event.EventParser
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Timestamp
import com.melneno.tips.event.Event as TipEvent

class ReceivedTips(private val relays: () -> RelayManager) : AccountKey {
    override suspend fun refresh(since: Long) {
        val manager = relays()
        manager.requestEvents(filter(manager).since(Timestamp.fromSecs(since.toULong())), manager.defaultTimeout)
    }

    override suspend fun loadTips(): List<TipReceipt> {
        val manager = relays()
        return manager.fetchEvents(filter(manager)).mapNotNull { parse(EventParser.parse(it.asJson())) }
    }

    private fun filter(manager: RelayManager): Filter =
        Filter().kind(Kind(9739u)).pubkey(PublicKey.parse(requireNotNull(manager.userPublicKey)))

    companion object {
        /** The receipt, or null when it names no recipient or carries no readable intent. */
        fun parse(receipt: TipEvent): TipReceipt? {
            val recipient = receipt.tagValue("p") ?: return null
            val intent = receipt.tagValue("description")
                ?.let { runCatching { EventParser.parse(it) }.getOrNull() } ?: return null
            val sender = intent.pubkey.takeIf { intent.tags.none { it.firstOrNull() == "anon" } }
            val type = TipType.TIP.takeIf { intent.tagValue("type") == "tip" }
            return TipReceipt(receipt.id, receipt.pubkey, intent.tagValue("e"), recipient, sender,
                intent.tagValue("amount")?.toLongOrNull(), intent.id, type, receipt.createdAt)
        }
    }
}
