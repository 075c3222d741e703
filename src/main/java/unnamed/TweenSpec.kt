/*
 * A tween: animates over durationMillis after delayMillis, along the easing curve (Compose's
 * TweenSpec, with its duration and delay readable as fields).
 */
package unnamed

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedTweenSpec

class TweenSpec @JvmOverloads constructor(
    @JvmField val durationMillis: Int,
    @JvmField val delayMillis: Int = 0,
    @JvmField val easing: Easing = FastOutSlowInEasing,
) : DurationBasedSpec {
    override fun vectorize(converter: TwoWayConverter<*, *>): VectorizedDurationBased =
        VectorizedDurationBased.of(VectorizedTweenSpec<androidx.compose.animation.core.AnimationVector>(durationMillis, delayMillis, easing))
}
