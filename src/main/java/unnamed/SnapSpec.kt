/*
 * A snap: jumps to the target once durationMillis (its delay) has passed (Compose's SnapSpec).
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedSnapSpec

class SnapSpec(@JvmField val durationMillis: Int) : DurationBasedSpec {
    override fun vectorize(converter: TwoWayConverter<*, *>): VectorizedDurationBased =
        VectorizedDurationBased.of(VectorizedSnapSpec<AnimationVector>(durationMillis))
}
