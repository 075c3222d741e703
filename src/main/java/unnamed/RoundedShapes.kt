/* The rounded shape of the poll's buttons and chips. */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object RoundedShapes {
    @JvmField
    val DEFAULT: Shape = RoundedCornerShape(8.dp)
}
