package unnamed

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Java-callable forms of foundation-layout's size modifiers (their JVM names carry '-'). The
// fields are the whole-fraction fill elements R8 read straight from SizeKt; an int mask marks
// the arguments left at their default (bit 1 the first, bit 2 the second), as in foo$default.
object SizeModifier {
    @JvmField val fillMaxWidth: FillModifier = FillModifier(Modifier.fillMaxWidth())
    @JvmField val fillMaxSize: Modifier = Modifier.fillMaxSize()

    private fun dp(value: Float, mask: Int, bit: Int) = if (mask and bit != 0) Dp.Unspecified else Dp(value)

    @JvmStatic fun size(m: Modifier, size: Float) = m.size(Dp(size))
    @JvmStatic fun size(m: Modifier, width: Float, height: Float) = m.size(Dp(width), Dp(height))
    @JvmStatic fun width(m: Modifier, width: Float) = m.width(Dp(width))
    @JvmStatic fun height(m: Modifier, height: Float) = m.height(Dp(height))
    @JvmStatic fun minHeight(m: Modifier, min: Float) = m.heightIn(min = Dp(min))
    @JvmStatic fun widthIn(m: Modifier, min: Float, max: Float, mask: Int) = m.widthIn(dp(min, mask, 1), dp(max, mask, 2))
    @JvmStatic fun heightIn(m: Modifier, min: Float, max: Float, mask: Int) = m.heightIn(dp(min, mask, 1), dp(max, mask, 2))
    @JvmStatic fun defaultMinSize(m: Modifier, minWidth: Float, minHeight: Float) = m.defaultMinSize(Dp(minWidth), Dp(minHeight))
    @JvmStatic fun defaultMinSize(m: Modifier, minWidth: Float, minHeight: Float, mask: Int) =
        m.defaultMinSize(dp(minWidth, mask, 1), dp(minHeight, mask, 2))
}
