/* Compose's TextAlign values boxed for Java callers, which can't build the value class themselves. */
package unnamed

import androidx.compose.ui.text.style.TextAlign

object TextAligns {
    @JvmField
    val CENTER: Any = TextAlign.Center
}
