/*
 * Adapts a DragState to DelayProvider. Both methods return zero while enabled is false; otherwise
 * they pass the offset through the owner's fling and horizontal-offset helpers.
 */
package unnamed

class DelayScheduler(
    val owner: DragState,
    var enabled: Boolean,
) : DelayProvider {
    override suspend fun delay(width: Long, scrollOffset: Long): VelocityResult {
        val remaining = if (!enabled) 0L else {
            // When scrollCurrentVelocity is true, performFling is skipped and zero is subtracted.
            val decayRemaining = if (owner.scrollCurrentVelocity) 0L
            else owner.performFling(scrollOffset).packedValue

            VelocityResult.subtract(scrollOffset, decayRemaining)
        }

        return VelocityResult(remaining)
    }

    override fun remainingTime(source: Int, consumed: Long, available: Long): Long {
        return if (!enabled || owner.scrollRemainingX.targetReached()) 0L else {
            val normalized = owner.normalizeVelocity(available)
            // The available value is normalized and then mapped through horizontalOffset before
            // applyDelta. The result is mapped again before timeToPixels.
            val logicalOffset = owner.horizontalOffset(normalized)
            val applied = owner.scrollRemainingX.applyDelta(logicalOffset)
            owner.timeToPixels(owner.horizontalOffset(applied))
        }
    }
}
