/*
 * Moves an animated Dp value to one of four levels, chosen by the type of the latest state.
 * updateState records the request, then animates unless the value is already at that level.
 * reapplyState snaps straight to the level of the last requested state.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.unit.Dp

internal class StateTracker(
    private var defaultLevel: Float,
    private var firstLevel: Float,
    private var secondLevel: Float,
    private var thirdLevel: Float
) {
    /**
     * Starts at defaultLevel, which is also the target for null or unknown states.
     */
    private val stateHolder = Animatable(Dp(defaultLevel), Dp.VectorConverter)
    private var currentState: ValueWrapper? = null
    private var previousState: ValueWrapper? = null

    suspend fun updateState(newState: ValueWrapper) {
        val targetDp = when (newState) {
            is StateValue -> firstLevel
            is SecondaryStateValue -> secondLevel
            is TertiaryStateValue -> thirdLevel
            else -> defaultLevel
        }
        // Recorded before animating, so reapplyState still targets this state if the animation is
        // cancelled.
        previousState = newState
        try {
            // Example: with the value at 8 dp, a StateValue and a firstLevel of 8, nothing
            // animates, but finally still sets currentState.
            if (stateHolder.value == Dp(targetDp)) return
            val originalName = currentState
            animateTransition(stateHolder, Dp(targetDp), originalName, newState)
        } finally {
            currentState = newState
        }
    }
    suspend fun reapplyState() {
        val targetDp = when (previousState) {
            is StateValue -> firstLevel
            is SecondaryStateValue -> secondLevel
            is TertiaryStateValue -> thirdLevel
            else -> defaultLevel
        }
        if (stateHolder.value == Dp(targetDp)) return
        try {
            stateHolder.snapTo(Dp(targetDp))
        } finally {
            currentState = previousState
        }
    }
}
