/*
 * Follows one drag gesture: it waits for a press and a drag start, then calls onStart and tracks
 * the drag. A finished drag consumes the final event's moved changes and calls onEnd. An
 * unfinished drag calls cancel, and cancellation calls cancel and rethrows. If there is no drag
 * start, it returns without any callback.
 */
package unnamed

import java.util.concurrent.CancellationException

internal suspend fun PointerEventScope.subscriptionAwait(
    state: DragStartState,
    onEnd: GestureCallback,
    cancel: GestureCallback,
    respond: DragListener,
) {
    try {
        val down = awaitFirstDown()
        val reply = awaitDragStart(down.id) ?: return
        state.listener.onStart(state.firstValue, state.secondValue)
        if (drag(reply.id, CallbackAdapter(respond, 26))) {
            // Consume the moved pointers of the final event
            val changes = node.currentEvent.changes
            for (i in changes.indices) {
                val change = changes[i]
                if (change.positionChanged()) {
                    change.consume()
                }
            }
            onEnd.call()
        } else {
            cancel.call()
        }
    } catch (e: CancellationException) {
        cancel.call()
        throw e
    }
}
