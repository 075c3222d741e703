/*
 * Plays a decay fling and reports its progress to a callback as per-frame increments.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import java.util.concurrent.CancellationException
import kotlin.math.abs

/**
 * Runs a decay animation that starts at zero with [startValue] as its velocity, using
 * [AnimatedSource.animatedSpeed] as the decay spec and feeding each frame to [callback].
 * Returns the value left when the animation ends or is cancelled.
 */
class AnimatedFloatTask(
    private val startValue: Float,
    private val source: AnimatedSource,
    private val callback: ValueCallback,
) {
    suspend fun run(): Float {
        // Speeds with a magnitude of 1 or less are returned unchanged with no animation, and so is
        // NaN, because the comparison is false for it.
        if (!(abs(startValue) > 1F)) return startValue

        var animatedValue = startValue
        var lastValue = 0F
        val animationState = AnimationState(0F, startValue)
        try {
            animationState.animateDecay(source.animatedSpeed, false) {
                animatedValue = value
                // Passes the change since the previous frame, so with frames at 0, 5 and 12 the
                // callback gets 0, 5, then 7.
                callback.onValueChanged(value - lastValue)
                lastValue = value
            }
        }
        catch (e: CancellationException) {
            // Keep the value reached when the animation was cancelled.
            animatedValue = animationState.value
        }
        return animatedValue
    }
}
