/*
 * Passes a fling through nested pre-fling, state.delay and post-fling in turn, and returns the
 * velocity consumed overall.
 */
package unnamed

class DelayedSum(
    private val state: DragState,
) {
    suspend operator fun invoke(velocity: VelocityResult): VelocityResult {
        val preConsumed = state.nested.dispatchPreFling(velocity)
        val available = velocity - preConsumed

        val left = state.delay(available)
        val consumed = available - left

        val postConsumed = state.nested.dispatchPostFling(
            consumed = consumed,
            available = left,
        )
        // This equals pre, own and post consumption added up: with 100 in and 20, 50 and 10
        // consumed, it returns 80.
        return velocity - (left - postConsumed)
    }
}
