/* Colour arithmetic on Compose's packed colour longs. */
package unnamed

import androidx.compose.ui.graphics.Color

object ColorMath {
    /** The colour with its alpha replaced (Color.copy(alpha)). */
    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
