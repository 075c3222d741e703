/*
 * Marks the current user's pending tips as claimed. claimPendingTips reads the stored tips once
 * and keeps the unclaimed ones owned by pubkey whose ids were passed in. Those ids then go to
 * scopeStore.markClaimed. The class also exposes boolean and list state flows, plus a conflated
 * Unit channel read as a flow.
 */
package unnamed

import com.melneno.app.data.PendingTip
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

class PendingTipTracker(
    val pubkey: String?,
    val apiService: ApiService,
    val scopeStore: ScopeStore,
    val timeoutPolicy: TimeoutPolicy?,
) {
    val clock: () -> Long = { System.currentTimeMillis() / 1000L }

    private val _disposables = MutableStateFlow(false)
    val disposables: StateFlow<Boolean> = _disposables.asStateFlow()

    private val _subscribers = Channel<Unit>(Channel.CONFLATED)
    val subscribers: Flow<Unit> = _subscribers.receiveAsFlow()

    val items = MutableStateFlow(true)

    val cacheValue = MutableStateFlow<List<String>>(emptyList())

    suspend fun claimPendingTips(payloads: Set<String>) {
        if (payloads.isEmpty()) return
        try {
            val all: List<PendingTip> = scopeStore.pendingTips.first()
            // Tips already claimed, owned by another pubkey or absent from payloads are dropped; a
            // null pubkey matches only tips whose owner is null.
            val mineIds = all
                .filter { it.claimedAt == null && it.ownerPubkey == pubkey }
                .filter { it.id in payloads }
                .map { it.id }
            if (mineIds.isEmpty()) return
            // Once started, markClaimed runs to completion even if the calling coroutine is
            // cancelled.
            withContext(NonCancellable) { scopeStore.markClaimed(mineIds) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }

    companion object
}
