/*
 * Colour values for the Java screens, which can't call Compose's value-class functions.
 */
package unnamed

import androidx.compose.ui.graphics.Color

object ColorUtils {
    /** The packed Color of a 32-bit ARGB value given as a long (Color(0xFFD32F2F) and the like). */
    @JvmStatic
    fun colorFromLong(argb: Long): Long = Color(argb).value.toLong()
}
