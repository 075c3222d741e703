/*
 * Animates a float from the view's current value toward the provider's target for an item, writing
 * frames through SetterCallback.
 */
package unnamed

private suspend fun springAnimationJob(
    closeReason: AnimationOwner,
    source: Float,
    animState: InertMarker,
    scope: FloatState,
    animatable: DataProvider,
    initialContext: AnimationItem,
) {
    val snap = animatable.valueFor(initialContext)
    // A NaN target aborts; a NaN current value starts from 0.
    if (snap.isNaN()) return
    val seed = MutableFloat()
    val live = scope.view.state
    seed.value = if (live.current().isNaN()) 0f else live.current()
    AnimationHelper.animate(seed.value, snap, source, closeReason, SetterCallback(animState, seed))
}
