package unnamed

import androidx.compose.foundation.layout.Arrangement
import kotlin.math.pow
import kotlin.math.roundToInt

// Statics R8 merged under xv in the decompiled files (no part owned the name; members other files
// call on it are theirs to add here): Arrangement's constants under R8's letters (f Start, g End,
// h Top, i Bottom, j Center, k SpaceEvenly, l SpaceBetween, m SpaceAround, as README's list reads
// f and h), and the blurhash decoder's colour-space steps.

object xv {
    @JvmField val f: Arrangement.Horizontal = Arrangement.Start
    @JvmField val g: Arrangement.Horizontal = Arrangement.End
    @JvmField val h: Arrangement.Vertical = Arrangement.Top
    @JvmField val i: Arrangement.Vertical = Arrangement.Bottom
    @JvmField val j: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val k: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    @JvmField val l: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    @JvmField val m: Arrangement.HorizontalOrVertical = Arrangement.SpaceAround

    /** An sRGB channel (0 to 255) as linear light (0 to 1). */
    @JvmStatic
    fun Z(value: Int): Float {
        val v = value / 255f
        return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
    }

    /** Linear light as an sRGB channel, clamped to 0 to 255. */
    @JvmStatic
    fun I(value: Float): Int {
        val v = value.coerceIn(0f, 1f)
        return if (v <= 0.0031308f) (v * 12.92f * 255f + 0.5f).toInt()
        else ((1.055f * v.pow(1f / 2.4f) - 0.055f) * 255f + 0.5f).toInt()
    }
}
