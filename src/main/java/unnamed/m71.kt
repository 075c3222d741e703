/*
 * Outline drawing for the merged draw bodies: builds a shape's outline in a draw cache (a) and
 * draws it filled with a packed colour (l).
 */
package unnamed

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope

object m71 {
    /** The shape's outline at the cache's current size and layout direction. */
    @JvmStatic
    fun a(shape: Shape, cache: CacheDrawScope): j71 = j71(shape.createOutline(cache.size, cache.layoutDirection, cache))

    @JvmStatic
    fun l(scope: DrawScope, outline: j71, color: Long) {
        scope.drawOutline(outline.outline, Color(color.toULong()))
    }
}
