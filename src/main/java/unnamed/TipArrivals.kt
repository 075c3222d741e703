/*
 * A sent tip's arrival on the sender's side, which no built file starts: while the account has
 * pending tips not yet delivered (its own, with their signed intent as invoice), their receipts
 * (kind 9739) are looked up every ten seconds, a recipient's among the receipts signed by the
 * watchers its pay-to announcement names (TipSend.payTo, the kind 10037), matched to the intents by
 * NostrClient3.findZapReceipts; PendingTipSync.drainDelivered then marks the tips whose receipts
 * were found delivered, which the tip sheet shows as arrived. SessionManager.activate starts it for
 * the session's account, in the session's scope.
 */
package unnamed

import com.melneno.app.data.PendingTip
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

object TipArrivals {
    private const val INTERVAL = 10_000L

    /** Watches [account]'s pending tips (kept in [settings]' store) until the session ends. */
    suspend fun watch(account: Account, settings: AppSettings) {
        val store = TipsPendingStore(settings.store)
        val sync = PendingTipSync(account.pubkey, settings, store, account.runtime.scope, object : TipDispatcher {})
        val client = NostrClient3(account.relayManager)
        store.tipsPending
            .map { tips -> tips.filter { it.ownerPubkey == account.pubkey && it.deliveredAt == null && it.invoice != null } }
            .distinctUntilChanged()
            .collectLatest { open ->
                while (open.isNotEmpty()) {
                    sync.drainDelivered(arrived(account.relayManager, client, open))
                    delay(INTERVAL)
                }
            }
    }

    /** The intents among [open] that a receipt of their recipient's watcher confirms. */
    private suspend fun arrived(relays: RelayManager, client: NostrClient3, open: List<PendingTip>): Set<String> {
        val found = HashSet<String>()
        for ((recipient, tips) in open.groupBy { it.recipient }) {
            try {
                val since = tips.minOf { it.createdAt } - 600L
                for (watcher in TipSend.payTo(relays, recipient)?.watchers.orEmpty()) {
                    found += client.findZapReceipts(emptyList(), tips.mapNotNull { it.invoice }, watcher, since, false)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // One recipient's failed lookup leaves its tips pending until the next round.
            }
        }
        return found
    }
}
