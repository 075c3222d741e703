/*
 * The tip sheet's pay step (SheetActionHandler 28, "Pay in wallet"), which the tree holds nowhere
 * built: the tip's link and intent event are built by SharedStrategies.buildMoneroTip and
 * ShareHelper.buildMoneroTipUri, both in files that stay out of the build, and nothing calls
 * either. This is the plainer of the two (a random 8-byte payment id) over built classes: the
 * recipient's newest address announcement (kind 10038 with "p" the recipient, picked by
 * CollectRequest kind 20), the integrated address of that address and the payment id
 * (MoneroAddress.encode with the network's integrated prefix), the `monero:` link with the amount
 * in XMR and a description, and the tip intent (kind 9738: e, p, amount, pid, type, expiration)
 * signed and published through the account's relay engine. The tip is kept as pending
 * (TipsPendingStore) with the signed intent as its invoice, so TipSyncRepository can match the
 * watcher's receipt to it; the sheet then opens the link in the wallet (MediaActionLambda 9).
 */
package unnamed

import com.melneno.app.data.PendingTip
import java.math.BigDecimal
import java.net.URLEncoder
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Tag

object TipSend {
    /**
     * Sends a tip of [amount] piconero to [recipient] (for note [noteId], if any) from [account]
     * and returns the `monero:` link to pay it with, or null when the recipient announced no address.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun send(account: Account, pending: TipsPendingStore, recipient: String, noteId: String?, amount: Long): TipLink? {
        val relays = account.relayManager
        val events = relays.fetchRemoteEvents(Filter().kind(Kind(10038u)).pubkey(PublicKey.parse(recipient)))
        val announcer = events.maxByOrNull { it.createdAt().asSecs() }?.author()?.toHex() ?: return null
        val pick = CollectRequest(events, announcer, null, 20.toByte()) as suspend CoroutineScope.() -> Any?
        val request = withContext(kotlinx.coroutines.Dispatchers.Default, pick) as SendRequest? ?: return null
        val address = request.address as MoneroAddress
        val paymentId = ByteArray(8).also { SecureRandom().nextBytes(it) }
        val integrated = address.encode(address.network.integratedPrefix, paymentId)
        val description = "Melneno tip " + (noteId ?: recipient).take(8)
        val xmr = BigDecimal.valueOf(amount).movePointLeft(12).stripTrailingZeros().toPlainString()
        val link = "monero:$integrated?tx_amount=$xmr&tx_description=" + URLEncoder.encode(description, "UTF-8").replace("+", "%20")
        val createdAt = System.currentTimeMillis() / 1000L
        val tags = listOfNotNull(
            noteId?.let { listOf("e", it) },
            listOf("p", recipient),
            listOf("amount", amount.toString()),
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
