/*
 * yd5: Moves the magnifier towards each new target (kind 10): animated while both ends are known,
 * else at once. (foundation's clickable and magnifier internals under R8's names, for Java
 * callers.)
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class yd5(
    @JvmField val target: State<Offset>,
    @JvmField val animatable: Animatable<Offset, AnimationVector2D>,
    continuation: kotlin.coroutines.Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { target.value }.collect { next ->
            if (animatable.value.isSpecified && next.isSpecified) {
                scope.launch { animatable.animateTo(next, spring(stiffness = 1500f)) }
            } else {
                animatable.snapTo(next)
            }
        }
    }
}
