/*
 * Moves the zoom state to a requested size, either at once or by animation. The second variant
 * takes its animation effect from a mutable state holding the previous target.
 */
package unnamed

private suspend fun AnimationState.zoomSync(size: Float, animated: Boolean, settings: ZoomVariant, target: ValueWrapper?) {
        // No work is done when the zoom is already at the requested size.
        if (zoomState.value.value == size) return
        
        if (!animated) {
            animateTo(TargetSize(size))
        } else {
            // effect matching the value the animation starts from
            val effect = when (zoomState.value.value) {
                0f -> StateValue(0L)
                settings.threshold -> ScaleEffect()
                0f -> FadeEffect()
                else -> null
            }
            animate(size, effect, target)
        }
    }

private suspend fun AnimationState.zoomSyncState(size: Float, animated: Boolean, target: ValueWrapper?, result: MutableState<ValueWrapper?>) {
        if (zoomState.value.value == size) return // only animate if size changes
        
        if (!animated) {
            animateTo(TargetSize(size))
        } else {
            // result.value still holds the target stored by the previous call, and that target
            // becomes this animation's effect.
            animate(size, result.value, target)
        }
        // This is skipped on the early return, so the stored target changes only when the size
        // changes.
        result.value = target
    }
