package unnamed

import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.dp

/**
 * The layer block of Compose's Modifier.blur as R8 inlined it into NoteMediaComposables.renderMedia
 * (covered media is drawn blurred): a 24 dp blur both ways (R8 folded the radius into the block),
 * with [tileMode] (0, TileMode.Clamp, for the rectangle edge treatment), the rectangle shape and
 * [clip].
 */
class BlurLayerBlock(@JvmField val tileMode: Int, @JvmField val clip: Boolean) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        with(scope) {
            val radius = 24.dp.toPx()
            val mode = when (tileMode) { 1 -> TileMode.Repeated; 2 -> TileMode.Mirror; 3 -> TileMode.Decal; else -> TileMode.Clamp }
            renderEffect = if (radius > 0f) BlurEffect(radius, radius, mode) else null
            shape = RectangleShape
            clip = this@BlurLayerBlock.clip
        }
    }
}
