/* height(IntrinsicSize.Min): the poll filter row is as tall as its tallest chip. */
package unnamed

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier

object LayoutModifiers {
    @JvmStatic
    fun intrinsicHeight(modifier: Modifier): Modifier = modifier.height(IntrinsicSize.Min)
}
