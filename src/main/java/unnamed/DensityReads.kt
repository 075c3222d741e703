/*
 * Java-callable forms of Compose's Density conversions, whose Kotlin names are mangled for the Dp
 * value class (roundToPx-0680j_4): the merged layout bodies place with dp offsets rounded by the
 * placement scope, which is itself a Density.
 */
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

object DensityReads {
    /** [dp] in whole pixels at [density] (Density.roundToPx). */
    @JvmStatic
    fun roundToPx(density: Density, dp: Float): Int = with(density) { Dp(dp).roundToPx() }
}
