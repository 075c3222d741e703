/*
 * R8's p02 holder as the start's loop calls it: text layout's Float.ceilToIntPx (the widest line
 * rounded up to whole pixels), LayoutCoordinates.findRootCoordinates, and Guava's check that a
 * rounding asked to be UNNECESSARY really was (DoubleLog2Utils).
 */
@file:Suppress("ClassName")

package unnamed

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import kotlin.math.ceil
import kotlin.math.roundToInt

object p02 {
    /** ceil([width]) as a whole pixel count (compose text's ceilToIntPx). */
    @JvmStatic
    fun i(width: Float): Int = ceil(width).roundToInt()

    /** The root of [coordinates]' layout hierarchy. */
    @JvmStatic
    fun s(coordinates: LayoutCoordinates): LayoutCoordinates = coordinates.findRootCoordinates()

    /** Guava's MathPreconditions.checkRoundingUnnecessary: an exact result was required. */
    @JvmStatic
    fun k(condition: Boolean) {
        if (!condition) {
            throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
        }
    }
}
