/*
 * Separates a quick release from a long hold. run waits for a passing event of kind 1 or 3, then
 * for a release within the timeout counted from startTime. If the hold outlasts it, the action
 * runs on context, undispatched, with a fresh lock flow. The flow is set back to false on every
 * exit.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LockedSuspendBlock(
    private val context: CoroutineScope,
    private val action: TargetState,
) {
    private var lock: MutableStateFlow<Boolean>? = null
    private var state: PlayerState = PlayerState.Initial
    private var startTime: Long = 0L

    suspend fun run(gesture: GestureScope) {
        // Each run makes a new flow, so an action launched earlier keeps its own one.
        val lock = MutableStateFlow(false)
        this.lock = lock

        startTime = gesture.owner.elapsedTime()
        state = PlayerState.Initial
        val event = gesture.awaitPassEvent()
        if (event.kind != 1 && event.kind != 3) return
        try {
            try {
                gesture.runWithTimeout(startTime) { awaitRelease(state) }
            } catch (e: ElapsedTimeException) {
                // No release within the timeout: start the action and swallow the eventual release.
                context.launch(start = CoroutineStart.UNDISPATCHED) {
                    action.onLongPress(lock)
                }
                gesture.awaitRelease(state)?.consume()
            }
        } finally {
            lock.value = false
        }
    }
}
