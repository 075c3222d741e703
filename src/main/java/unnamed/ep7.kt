/*
 * Compose's graphicsLayer modifier for the Java screens (its Kotlin form takes value classes and
 * defaults). H takes scaleX, scaleY, alpha, translationX, translationY, shadow elevation, the
 * shape, clip and two colours in the decompiled order; a set bit n of mask leaves parameter n at
 * its default (bit 2 alpha, bit 11 shape, bit 12 clip; the rest are always left at theirs).
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer

object ep7 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun H(
        modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, translationY: Float,
        shadowElevation: Long, shape: Shape?, clip: Boolean, ambientShadowColor: Long, spotShadowColor: Long, mask: Int,
    ): Modifier = modifier.graphicsLayer(
        scaleX = if (mask and 1 != 0) 1f else scaleX,
        scaleY = if (mask and 2 != 0) 1f else scaleY,
        alpha = if (mask and 4 != 0) 1f else alpha,
        translationX = if (mask and 8 != 0) 0f else translationX,
        translationY = if (mask and 16 != 0) 0f else translationY,
        shape = if (mask and (1 shl 11) != 0 || shape == null) RectangleShape else shape,
        clip = if (mask and (1 shl 12) != 0) false else clip,
    )
}
