/*
 * nj3: the modal bottom sheet's predictive-back scale (material3 ModalBottomSheet's private
 * calculatePredictiveBackScaleX/Y): as the back gesture progresses the sheet shrinks by up to 48 dp
 * in width and 24 dp in height. height and setTransformOrigin are the layer scope's size and
 * transform origin for Java (their getters and setters carry value classes; LambdaDispatcher's
 * case 8, the sheet's graphics layer).
 */
package unnamed

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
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

    /** The layer's height in pixels (GraphicsLayerScope.size.height). */
    @JvmStatic
    fun height(scope: GraphicsLayerScope): Float = scope.size.height

    /**
     * Sets the layer's transform origin from its packed form (TransformOriginKt.TransformOrigin's
     * result: the x pivot fraction's bits in the high word, the y's in the low word).
     */
    @JvmStatic
    fun setTransformOrigin(scope: GraphicsLayerScope, packed: Long) {
        scope.transformOrigin = TransformOrigin(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
    }

    /**
     * The transform origin of the packed form as an object, for a Java caller that stores it in a
     * Compose state (material3 DropdownMenu's transform-origin callback, ComposeContentLambda kind 1).
     */
    @JvmStatic
    fun boxedTransformOrigin(packed: Long): Any =
        TransformOrigin(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
}
