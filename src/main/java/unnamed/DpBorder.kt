/*
 * R8's name for Compose's border(Dp, Color, Shape) (BorderKt.border-xT4_qwU), which Java calls with
 * the width as a float and the colour as its packed long (QuoteComponents).
 */
package unnamed

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object DpBorder {
    @JvmStatic
    fun m(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, Color(color.toULong()), shape)
}
