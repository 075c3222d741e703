/*
 * Moves slider and animatable to fraction. When from and to differ, the animatable restarts from
 * from. The step then notifies or marks the ticker idle, and waits for the seek to finish.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SliderSeek(
    private val from: Any?,
    private val to: Any?,
    private val slider: VCVREngine,
    private val animatable: KeyModifiers,
    private val fraction: Float,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (from == to) {
            slider.seekOnly = null
            // With equal endpoints there is nothing to animate, so a slider already at from skips
            // the seek.
            if (slider.current.value == from) return
        } else {
            slider.reset()
        }
        if (from != to) {
            animatable.snapTo(from)
            animatable.setPlayTime(0L)
            slider.value.value = from
            animatable.setFraction(fraction)
        }
        slider.applyFraction(fraction)
        if (slider.ticker.isRunning()) {
            scope.launch { slider.onChanged() }
        } else {
            slider.lastTime = Long.MIN_VALUE
        }
        slider.awaitSeek()
        slider.finishSeek()
    }
}
