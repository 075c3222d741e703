/*
 * Animates a drag offset toward the anchor position for the given constraints and applies each
 * frame as a relative drag; it returns immediately when that position is undefined.
 */
package unnamed

private class ProgressAnimation(
    private val node: OffsetNode,
    private val threshold: Float,
    private val animationSpec: FloatAnimationSpec,
) {

    suspend operator fun invoke(scope: OffsetScope, measurable: AnchorPositions, constraints: AnchorTarget) {
        val measuredSize = measurable.positionOf(constraints)
        if (measuredSize.isNaN()) return

        var current = if (node.state.offset.value.isNaN()) 0f else node.state.offset.value

        // Animate from the current offset to the target, applying each step as a delta
        animate(current, measuredSize, threshold, animationSpec) { value, _ ->
            scope.dragBy(value - current)
            // Tracking the last value makes each frame drag only by its change, e.g. 0→30→50 gives
            // drags of 30 and 20.
            current = value
        }
    }

}
