/*
 * Builds coroutine blocks that animate a toggle to its end value and that close a pending press.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

fun toggleAnimationBlock(
    animation: ProgressAnimation,
    enabled: Boolean,
    spec: AnimationCurve,
    onFinished: () -> Unit
): suspend CoroutineScope.() -> Unit = {
    val value = if (enabled) 1.0f else 0.0f
    animation.animateTo(value, spec)
    onFinished()
}

fun pressEndBlock(
    pressState: MutableValue<PressStart?>,
    released: Boolean,
    interactions: InteractionEmitter?
): suspend CoroutineScope.() -> Unit = block@{
    // With no press in progress nothing happens. Otherwise the press ends or is cancelled
    // depending on released, and the state is cleared even without an emitter.
    val press = pressState.value ?: return@block
    val interaction: InteractionEvent = if (released) PressEnd(press) else PressCancel(press)
    if (interactions != null) {
        interactions.emit(interaction)
    }
    pressState.value = null
}
