/*
 * Publishes whether the tip amounts are public for the Monero manager that asked (its amounts'
 * checkEnabled: the account's announcement again, then "monero.amounts_hidden" kept); the page's
 * amounts row waits meanwhile.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PublishCoroutine(
    @JvmField val manager: NSEC,
    @JvmField val isPublic: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val publisher = manager as ViewKeyPublisher
        publisher.showBusy(true)
        try {
            if (publisher.amounts.checkEnabled(isPublic)) publisher.callback.report(KeyStatus.PUBLISHED)
        } finally {
            publisher.showBusy(false)
        }
    }
}
