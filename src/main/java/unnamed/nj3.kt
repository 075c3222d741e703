/*
 * nj3: the modal bottom sheet's predictive-back scale (material3 ModalBottomSheet's private
 * calculatePredictiveBackScaleX/Y): as the back gesture progresses the sheet shrinks by up to 48 dp
 * in width and 24 dp in height.
 */
package unnamed

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import androidx.compose.ui.unit.dp
import kotlin.math.min

object nj3 {
    @JvmStatic
    fun d(scope: GraphicsLayerScope, progress: Float): Float = with(scope) {
        val width = size.width
        if (width.isNaN() || width == 0f) 1f else 1f - lerp(0f, min(48.dp.toPx(), width), progress) / width
    }

    @JvmStatic
    fun e(scope: GraphicsLayerScope, progress: Float): Float = with(scope) {
        val height = size.height
        if (height.isNaN() || height == 0f) 1f else 1f - lerp(0f, min(24.dp.toPx(), height), progress) / height
    }
}
