package unnamed

import androidx.compose.ui.graphics.Color

// Compose Color's statics as R8 left them in the decompiled files (bj0 is Color there), colours
// packed in longs: b Black, c White, f Transparent, g Unspecified, h the class's stability flag
// ($stable), b(color, alpha) the colour at another alpha (copy(alpha)), h(color) its toString.

object bj0 {
    @JvmField
    val b: Long = Color.Black.value.toLong()

    @JvmField
    val c: Long = Color.White.value.toLong()

    @JvmField
    val f: Long = Color.Transparent.value.toLong()

    @JvmField
    val g: Long = Color.Unspecified.value.toLong()

    @JvmField
    val h: Int = 0

    @JvmStatic
    fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    @JvmStatic
    fun h(color: Long): String = Color(color.toULong()).toString()
}
