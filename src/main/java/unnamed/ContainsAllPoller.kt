/*
 * Runs one of two background jobs chosen by kind. Kind 0 waits until the registry snapshot holds
 * every required item, and any other kind passes the items to the owner's processor.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ContainsAllPoller(
    private val owner: SyncController,
    private val required: List<Any?>,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                // Polls every 50 ms until all required items are present.
                while (!owner.registry.snapshot().containsAll(required)) {
                    // delay is a suspension point, so cancelling the scope ends the wait.
                    delay(50L)
                }
            }
            else -> {
                try {
                    owner.processor.process(required)
                } catch (e: Exception) {
                    // Failures are passed on to the caller.
                    throw e
                }
            }
        }
    }
}
