/*
 * Keeps the Monero manager's view of the watcher registration current (kind 2): each time the
 * stored watcher account changes, the key status follows (published when amounts are public,
 * stored when the key is only on the device).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SyncCoroutine(
    @JvmField val publisher: ViewKeyPublisher,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        publisher.tipSettings.watcherFlow.collect { account ->
            if (account != null && publisher.hasViewKey()) {
                publisher.callback.report(if (account.amountsHidden) KeyStatus.STORED else KeyStatus.PUBLISHED)
            }
        }
    }
}
