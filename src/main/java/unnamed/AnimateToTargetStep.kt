/*
 * Runs one animation step toward a target: differing endpoints reset the shared state and snap the
 * source to the start value, a frame loop launches only while the clock has active frames, and the
 * step suspends for one frame before finishing the state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A single step in the animation loop that animates from the current value
 * to the target value.
 */
internal class AnimateToTargetStep(
    private val from: Any,
    private val to: Any,
    private val state: AnimationState,
    private val animatable: StateSource,
    private val velocity: Float,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (from != to) {
            state.reset()
        } else {
            // Equal endpoints clear the stored job instead of resetting; the step still goes on
            // when the latest value differs from the start value.
            state.job = null
            // Already at the target, so there is nothing to animate.
            if (state.latest.value == from) return
        }

        if (from != to) {
            animatable.snapTo(from)
            animatable.setLastUpdate(0L)
            state.current.value = from
            animatable.setVelocityLimit(velocity)
        }
        state.setVelocity(velocity)

        if (state.frameClock.hasActiveFrames()) {
            scope.launch {
                runFrameLoop(state, null)
            }
        } else {
            state.lastFrameTime = Long.MIN_VALUE
        }

        state.awaitFrame()
        state.finish()
    }
}
