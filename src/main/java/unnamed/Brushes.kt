/* The clip shapes of the poll rows: SURFACE for a result bar, OUTLINE for a multiple-choice option. */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object Brushes {
    @JvmField
    val SURFACE: Shape = RoundedCornerShape(8.dp)

    @JvmField
    val OUTLINE: Shape = RoundedCornerShape(8.dp)
}
