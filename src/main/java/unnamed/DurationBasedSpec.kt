/*
 * An animation spec with a fixed duration and delay, as InfiniteRepeatable repeats it: it
 * vectorizes into a VectorizedDurationBased for the value type's converter.
 */
package unnamed

import androidx.compose.animation.core.TwoWayConverter

interface DurationBasedSpec {
    fun vectorize(converter: TwoWayConverter<*, *>): VectorizedDurationBased
}
