/*
 * Collects the sender's events into a NoteBatchSenderTask holding a fresh empty list, the state
 * and the mode.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class NoteBatchSender(
    private val sender: ComposeState2,
    private val state: ViewState,
    private val mode: Byte,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        sender.events.collect(NoteBatchSenderTask(ArrayList(), state, mode))
    }
}
