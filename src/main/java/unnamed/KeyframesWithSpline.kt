/*
 * Keyframes interpolated along a spline (Compose's KeyframesWithSplineSpec); config exposes the
 * total duration as a field.
 */
package unnamed

import androidx.compose.animation.core.KeyframesWithSplineSpec
import androidx.compose.animation.core.TwoWayConverter

class KeyframesWithSpline(private val spec: KeyframesWithSplineSpec<Any?>) : DurationBasedSpec {
    @JvmField val config: Config = Config(spec.config.durationMillis, spec.config.delayMillis)

    @Suppress("UNCHECKED_CAST")
    override fun vectorize(converter: TwoWayConverter<*, *>): VectorizedDurationBased =
        VectorizedDurationBased.of(spec.vectorize(converter as TwoWayConverter<Any?, androidx.compose.animation.core.AnimationVector>))

    /** The keyframes' total duration and start delay, in milliseconds. */
    class Config(@JvmField val durationMillis: Int, @JvmField val delayMillis: Int)
}
