/*
 * The tip sheet's pay step (SheetActionHandler 28, "Pay in wallet"), which the tree holds nowhere
 * built: the tip's link and intent event are built by SharedStrategies.buildMoneroTip and
 * ShareHelper.buildMoneroTipUri, both in files that stay out of the build, and nothing calls
 * either. This is the plainer of the two (a random 8-byte payment id) over built classes. What the
 * sender reads of the recipient is the recipient's pay-to announcement, the kind 10037 the wallet
 * setup publishes, read as TaskContinuation case 5 reads it (payTo; that file stays out): its
 * address and network, the watcher whose receipts confirm the tips, and whether the recipient
 * hides tip amounts. From it come the integrated address of that address and the payment id
 * (MoneroAddress.encode with the network's integrated prefix), the `monero:` link with the amount
 * in XMR and a description, and the tip intent (kind 9738: e, p, amount unless the recipient hides
 * amounts, pid, type, expiration) signed and published through the account's relay engine. The
 * tip is kept as pending (TipsPendingStore) with the signed intent as its invoice, so its receipt
 * can be matched to it (TipArrivals); the sheet then opens the link in the wallet (MediaActionLambda 9).
 */
package unnamed

import com.melneno.app.data.PendingTip
import com.melneno.tips.event.EventParser
import java.math.BigDecimal
import java.net.URLEncoder
import java.security.SecureRandom
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Tag
import com.melneno.tips.event.Event as TipEvent

object TipSend {
    /**
     * A recipient's pay-to announcement: the [address] tips are paid to, the keys of the [watchers]
     * that sign its receipts, and whether the recipient hides tip amounts ([amountsHidden]).
     */
    class PayTo(@JvmField val address: MoneroAddress, @JvmField val watchers: List<String>, @JvmField val amountsHidden: Boolean)

    /** The newest kind-10037 announcement [recipient] published, or null when none is readable. */
    suspend fun payTo(relays: RelayManager, recipient: String): PayTo? {
        val newest = announcement(relays, recipient) ?: return null
        return readPayTo(EventParser.parse(newest.asJson()))
    }

    /** The newest kind-10037 announcement [pubkey] published on [relays], or null when none has one. */
    suspend fun announcement(relays: RelayManager, pubkey: String): rust.nostr.sdk.Event? =
        relays.fetchRemoteEvents(Filter().kind(Kind(10037u)).author(PublicKey.parse(pubkey))).maxByOrNull { it.createdAt().asSecs() }

    /**
     * The announcement [event] as TaskContinuation case 5 reads it: an address, a watcher tag of at
     * least three values (a key then a number, or a number then one to four keys, every key
     * readable), a network "mainnet" or "stagenet" that the address belongs to; amounts are hidden
     * only for the tag "amounts" exactly "hidden". Anything missing or malformed gives null.
     */
    fun readPayTo(event: TipEvent): PayTo? {
        if (event.kind != 10037) return null
        val address = event.tagValue("address") ?: return null
        val watcher = event.tags.firstOrNull { it.firstOrNull() == "watcher" }?.takeIf { it.size >= 3 } ?: return null
        val keys = if (isNumeric(watcher[1])) {
            watcher.drop(2).takeIf { it.size in 1..4 }?.map { keyOf(it) ?: return null } ?: return null
        } else {
            if (!isNumeric(watcher[2])) return null
            listOf(keyOf(watcher[1]) ?: return null)
        }
        val network = when (event.tagValue("network")) {
            "mainnet" -> Network2.MAINNET
            "stagenet" -> Network2.STAGENET
            else -> return null
        }
        val parsed = try {
            AddressParser.parse(address)
        } catch (e: IllegalArgumentException) {
            return null
        }
        if (parsed.network != network) return null
        return PayTo(parsed, keys, event.tagValue("amounts") == "hidden")
    }

    private fun isNumeric(text: String): Boolean = text.isNotEmpty() && text.all { it in '0'..'9' }

    private fun keyOf(text: String): String? = runCatching { PublicKey.parse(text).toHex() }.getOrNull()

    /**
     * Sends a tip of [amount] piconero to [recipient] (for note [noteId], if any) from [account]
     * and returns the `monero:` link to pay it with, or null when the recipient announced no address.
     */
    suspend fun send(account: Account, pending: TipsPendingStore, recipient: String, noteId: String?, amount: Long): TipLink? {
        val relays = account.relayManager
        val payTo = payTo(relays, recipient) ?: return null
        val address = payTo.address
        val paymentId = ByteArray(8).also { SecureRandom().nextBytes(it) }
        val integrated = address.encode(address.network.integratedPrefix, paymentId)
        val description = "Melneno tip " + (noteId ?: recipient).take(8)
        val xmr = BigDecimal.valueOf(amount).movePointLeft(12).stripTrailingZeros().toPlainString()
        val link = "monero:$integrated?tx_amount=$xmr&tx_description=" + URLEncoder.encode(description, "UTF-8").replace("+", "%20")
        val createdAt = System.currentTimeMillis() / 1000L
        val tags = listOfNotNull(
            noteId?.let { listOf("e", it) },
            listOf("p", recipient),
            listOf("amount", amount.toString()).takeUnless { payTo.amountsHidden },
            listOf("pid", paymentId.joinToString("") { "%02x".format(it) }),
            listOf("type", "tip"),
            listOf("expiration", (createdAt + 86400L).toString()),
        ).map { Tag.parse(it) }
        val intent = relays.signEvent(EventBuilder(Kind(9738u), "").tags(tags))
        val published = runCatching { relays.publishToRelays(intent) }.getOrNull()
        val sent = published?.hasSuccessRelays() == true
        val tip = PendingTip(
            intent.id().toHex(), recipient, amount, createdAt, noteId, intent.asJson(), emptyList(), sent,
            published?.successRelays.orEmpty(), sent, false, account.pubkey,
        )
        pending.update { it + tip }
        return TipLink(link)
    }
}
