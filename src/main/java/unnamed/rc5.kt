/*
 * rc5: Cancels a press still held when the element leaves the composition (kind 16). (foundation's
 * clickable and magnifier internals under R8's names, for Java callers.)
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class rc5(
    @JvmField val pressState: MutableState<PressInteraction.Press?>,
    @JvmField val interactionSource: MutableInteractionSource,
    @JvmField val kind: Byte,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = object : DisposableEffectResult {
        override fun dispose() {
            pressState.value?.let { interactionSource.tryEmit(PressInteraction.Cancel(it)) }
            pressState.value = null
        }
    }
}
