package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Waits for states and, when the first session is of type 2, launches a block
 * for [onEvent] on type 4 and stops it on type 5.
 */
class StateCollector(
    val scope: CoroutineScope,
    val onEvent: EventTarget,
) {

    /**
     * This loops until the coroutine is cancelled or awaitState throws.
     */
    suspend fun StateScope.collect() {
        val mode = SessionMode.Main
        while (true) {
            val state = awaitState(mode)
            // Only the first session's type is checked. State types other than 4 and 5 are
            // ignored.
            if (state.sessions[0].type == 2) {
                val f = state.type
                if (f == 4) {
                    scope.launch(block = EventTargetBlock(onEvent, null, 2))
                } else if (f == 5) {
                    onEvent.stop()
                }
            }
        }
    }
}
