/*
 * Transforms each value before passing it on. A null set becomes HashCombiner.EMPTY; any other set
 * is unioned with provider.items() and wrapped with limit in a new HashCombiner, which is emitted
 * to upstream. emit keeps its state in a DistinctSetEmitContinuation frame, so when upstream
 * suspends, the resume re-enters at label 1 and only checks the result.
 */
package unnamed

class DistinctSetCollector(
    @JvmField val upstream: ValueCollector,
    @JvmField val limit: Int,
    @JvmField val provider: ItemSource,
) : ValueCollector {

    override fun emit(value: Any?, continuation: Resumable): Any? {
        // Reuse the frame when this call resumes it; the sign bit of its label marks that case.
        val frame: DistinctSetEmitContinuation
        if (continuation is DistinctSetEmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = DistinctSetEmitContinuation(this, continuation)
        }
        val result = frame.result
        val label = frame.label
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val set = value as Set<*>?
            val combined: HashCombiner
            if (set == null) {
                combined = HashCombiner.EMPTY
            } else {
                val merged = SetUtils.union(set, provider.items())
                combined = HashCombiner(limit, merged)
            }
            // Label is set before emitting so that a resume of this frame skips the merge and goes
            // straight to the failure check.
            frame.label = 1
            val emitted = upstream.emit(combined, frame)
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (emitted === suspended) {
                return suspended
            }
        }
        return UnitValue
    }
}
