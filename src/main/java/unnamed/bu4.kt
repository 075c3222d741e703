/*
 * R8's name for Compose's RoundedCornerShape(Dp) (RoundedCornerShapeKt.RoundedCornerShape-0680j_4),
 * which takes its Dp as a plain float from Java (QuoteComponents).
 */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object bu4 {
    /** Every corner rounded by [size] dp. */
    @JvmStatic
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}
