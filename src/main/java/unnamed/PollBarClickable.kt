/* Paints a poll result row's bar: the share of the row's width given by percent, in the row's colour. */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class PollBarClickable(@JvmField val color: Long, @JvmField val percent: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val share = percent.coerceIn(0, 100) / 100f
        scope.drawRect(color = Color(color.toULong()), size = Size(scope.size.width * share, scope.size.height))
    }
}
