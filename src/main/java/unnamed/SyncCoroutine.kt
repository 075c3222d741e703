/*
 * Keeps the Monero manager's view of the watcher registration current (kind 2): each time the
 * stored watcher account changes, the key status follows (published when amounts are public,
 * stored when the key is only on the device) and the amounts check asks its watcher whether it
 * supports public amounts (the amounts row's hint and switch follow).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class SyncCoroutine(
    @JvmField val publisher: ViewKeyPublisher,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        publisher.tipSettings.watcherFlow.distinctUntilChanged().collectLatest { account ->
            if (account != null && publisher.hasViewKey()) {
                publisher.callback.report(if (account.amountsHidden) KeyStatus.STORED else KeyStatus.PUBLISHED)
            }
            if (account != null && account.watcherUrl.isNotBlank()) publisher.amounts.check(account)
        }
    }
}
