package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Colour constants and a colour helper R8 merged under Delay in the decompiled files, colours packed
 * in longs as the callers hold them: DEFAULT the light grey of the tip-coin icons (#DDDDDD),
 * Transparent and Unspecified as Compose's, and blend, the colour at another alpha (a tinted
 * background).
 */
object Delay {
    @JvmField
    val DEFAULT: Long = Color(0xFFDDDDDD).value.toLong()

    @JvmField
    val Transparent: Long = Color.Transparent.value.toLong()

    @JvmField
    val Unspecified: Long = Color.Unspecified.value.toLong()

    @JvmStatic
    fun blend(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** Black, the link-preview card's overlay and dismiss-button background (under an alpha). */
    @JvmField
    val darkColor: Long = Color.Black.value.toLong()

    /** White, the link-preview card's text and icons over that dark background. */
    @JvmField
    val primaryColor: Long = Color.White.value.toLong()

    /** [color] at [alpha] (as blend). */
    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = blend(color, alpha)
}
