/*
 * Compose's Font(resId, weight) for Java callers: its Kotlin name is mangled (FontStyle is an
 * inline class), so Java code such as FontFamilies reaches it through this function.
 */
package unnamed

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

object FontResources {
    @JvmStatic
    fun font(resId: Int, weight: FontWeight): Font = Font(resId, weight)
}
