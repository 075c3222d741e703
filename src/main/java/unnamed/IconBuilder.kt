/*
 * Builds the app's line icons (settings rows and bottom tabs, IconFactory) on a 24 x 24 grid: each
 * EventPair is one SVG path stroked in black with round caps and joins at the given width, and
 * filled too where its flag is set (the active tab variants). Icon() tints the black.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

object IconBuilder {
    @JvmStatic
    fun strokeIcon(name: String, paths: List<EventPair>, strokeWidth: Float): ImageVector {
        val builder = ImageVector.Builder(
            name = name,
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        )
        for (pair in paths) {
            builder.addPath(
                pathData = addPathNodes(pair.pathData),
                fill = if (pair.filled == true) SolidColor(Color.Black) else null,
                stroke = SolidColor(Color.Black),
                strokeLineWidth = strokeWidth,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
            )
        }
        return builder.build()
    }
}
