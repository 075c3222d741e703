/*
 * p43: Reports each press (kind 2): Press when it starts, Release or Cancel when it ends.
 * (foundation's clickable and magnifier internals under R8's names, for Java callers.)
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Turns each tap-gesture press into press interactions: it stores the current Press in pressState
 * and emits it to interactionSource, waits for the pointer to lift, clears pressState, then emits
 * Release if the press ended normally or Cancel if it did not.
 */
class p43(
    @JvmField val scope: CoroutineScope,
    @JvmField val pressState: MutableState<PressInteraction.Press?>,
    @JvmField val interactionSource: MutableInteractionSource,
    @JvmField val density: State<*>,
    @JvmField val kind: Byte,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Emits are launched in scope rather than awaited, so the press handler reaches
        // tryAwaitRelease at once; tryAwaitRelease returns false when the gesture is cancelled,
        // which selects Cancel.
        detectTapGestures(onPress = { position ->
            val press = PressInteraction.Press(position)
            pressState.value = press
            scope.launch { interactionSource.emit(press) }
            val released = tryAwaitRelease()
            pressState.value = null
            scope.launch { interactionSource.emit(if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press)) }
        })
    }
}
