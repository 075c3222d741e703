/*
 * Calls a stored suspend function of one of four shapes, chosen by a byte tag, on a value that is
 * unpacked as the tag requires. It then emits the function's result to the given flow collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Applies the wrapped transform to the latest value or values and emits its result.
class DispatchContinuation(private val function : Function<*>, private val variant : Byte) {

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(collector : FlowCollector<Any?>, value : Any?) {
        // Tag 0 passes the value as is. Tag 1 needs an array of at least three elements, tag 2
        // needs five, and any other tag reads two. A value of the wrong shape throws a cast or
        // index exception.
        val result = when (variant.toInt()) {
            0 -> (function as suspend (Any?) -> Any?).invoke(value)
            1 -> {
                val args = value as Array<*>
                (function as suspend (Any?, Any?, Any?) -> Any?).invoke(args[0], args[1], args[2])
            }
            2 -> {
                val args = value as Array<*>
                (function as suspend (List<*>, Set<*>, Set<*>, Map<*, *>, Boolean) -> Any?).invoke(
                    args[0] as List<*>,
                    args[1] as Set<*>,
                    args[2] as Set<*>,
                    args[3] as Map<*, *>,
                    args[4] as Boolean
                )
            }
            else -> {
                val args = value as Array<*>
                (function as suspend (Any?, Any?) -> Any?).invoke(args[0], args[1])
            }
        }
        // Emission happens only after the call returns, so a throwing function emits nothing.
        collector.emit(result)
    }
}
