package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Replaces a failure with a fallback value: 0 for variant 0, false for any other variant.
class ToggleLambda(val variant: Byte) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(
        p1: FlowCollector<Any?>,
        p2: Throwable
    ) {
        // The throwable is never inspected, so every failure gets the same fallback.
        when (variant) {
            0.toByte() -> {
                p1.emit(0)
            }
            else -> {
                p1.emit(false)
            }
        }
    }
}
