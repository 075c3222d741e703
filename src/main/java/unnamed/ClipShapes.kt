/*
 * ClipShapes, R8's iz4 holder of shapes: b clips a note's media (the grid and the single-media box) and the
 * compose screen's attachment tiles, c clips the invoice card. The radii are the app's usual ones
 * (8 dp for media and poll rows, 12 dp for banners and cards, as Brushes and UiComposables hold).
 */
@file:Suppress("ClassName")

package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object ClipShapes {
    @JvmField
    val b: RoundedCornerShape = RoundedCornerShape(8.dp)

    @JvmField
    val c: RoundedCornerShape = RoundedCornerShape(12.dp)
}
