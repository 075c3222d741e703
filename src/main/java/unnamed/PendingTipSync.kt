/*
 * Tracks pending-tip sync state and marks delivered tips in the store. Sync status is exposed
 * read-only through isSyncingState. pendingFlow delivers lists sent to a conflated channel, so a
 * slow collector sees only the newest list. drainDelivered reads one snapshot of the store, picks
 * this owner's undelivered tips whose event ids were delivered, and marks them on the IO
 * dispatcher.
 */
package unnamed

import com.melneno.app.data.PendingTip
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

/** Holds the pending-tip sync state and clears pending tips whose events were delivered. */
class PendingTipSync(
    private val ownPubkey: String,
    private val settings: AppSettings,
    private val store: TipsPendingStore,
    private val scope: CoroutineScope2,
    private val dispatcher: TipDispatcher,
) {
    private val clock: Clock = Clock { System.currentTimeMillis() / 1000L }
    private val isSyncing = MutableStateFlow(false)
    val isSyncingState: StateFlow<Boolean> = isSyncing.asStateFlow()

    /**
     * CONFLATED keeps only the newest unread list, and sending never suspends.
     */
    private val pendingChannel = Channel<List<PendingTip>>(Channel.CONFLATED)
    val pendingFlow: Flow<List<PendingTip>> = pendingChannel.receiveAsFlow()

    private val isActive = MutableStateFlow(true)
    private val pendingTips = MutableStateFlow<List<PendingTip>>(emptyList())

    companion object {}

    /**
     * Clears the pending tips of [ownPubkey] that are not yet delivered and whose
     * event ids are in [deliveredEventIds]. Failures other than cancellation are ignored.
     */
    suspend fun drainDelivered(deliveredEventIds: Set<String>) {
        if (deliveredEventIds.isEmpty()) return
        try {
            // first() reads the current list once instead of collecting later updates.
            val pending = store.tipsPending.first()
            val toClear = pending
                .filter { it.deliveredAt == null && it.ownerPubkey == ownPubkey && deliveredEventIds.contains(it.id) }
                .map { it.id }
            if (toClear.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    store.markDelivered(toClear)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
    }
}
