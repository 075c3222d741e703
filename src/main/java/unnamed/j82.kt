/*
 * j82: The animated position (kind 2). (foundation's clickable and magnifier internals under R8's
 * names, for Java callers.)
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset

class j82(@JvmField val state: AnimationState<Offset, AnimationVector2D>, @JvmField val kind: Byte) : () -> Offset {
    override fun invoke(): Offset = state.value
}
