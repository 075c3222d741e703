/* drawBehind: the poll result row paints its percentage bar behind the text. */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope

object TapHandler {
    @JvmStatic
    fun tapHandler(modifier: Modifier, onDraw: Function1<DrawScope, Unit>): Modifier = modifier.drawBehind(onDraw)
}
