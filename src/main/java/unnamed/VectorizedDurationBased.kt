/*
 * A vectorized duration-based animation (Compose's VectorizedDurationBasedAnimationSpec over any
 * vector type); of wraps the library's own vectorized specs.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec

interface VectorizedDurationBased : VectorizedDurationBasedAnimationSpec<AnimationVector> {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun of(spec: VectorizedDurationBasedAnimationSpec<*>): VectorizedDurationBased =
            object : VectorizedDurationBased,
                VectorizedDurationBasedAnimationSpec<AnimationVector> by (spec as VectorizedDurationBasedAnimationSpec<AnimationVector>) {}
    }
}
