/*
 * Settles a swipe state or sends an amount to an event bus, picked by mode. Mode zero computes a
 * target from the current offset, the amount and the current value, then runs an anchored drag
 * there or back to the current value. Other modes dispatch an AmountAction on the bus channel.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.MutatePriority as DragPriority

internal class ActionInvokeContinuation(
    private val target: Any?,
    private val amount: Float,
    private val mode: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode.toInt()) {
            0 -> {
                // The cast throws ClassCastException unless target is a Feature in mode zero; the
                // other branch needs an EventBus in the same way.
                val state = (target as Feature).swipeState
                val current = state.currentValueState.value
                val next = state.computeTarget(state.requireOffset(), amount, current)
                // Settle on the computed value if it is accepted, otherwise return to the current one
                if (state.confirmValueChange(next)) {
                    state.anchoredDrag(next, DragPriority.Default, SettleAnimation(state, amount, null))
                } else {
                    state.anchoredDrag(current, DragPriority.Default, SettleAnimation(state, amount, null))
                }
            }
            else -> {
                val channel = (target as EventBus).channel
                BusActions.dispatch(channel.handle, AmountAction(amount, null))
            }
        }
    }
}
