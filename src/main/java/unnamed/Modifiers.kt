package unnamed

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Java-callable forms of foundation-layout's size modifiers under the names a second set of
// callers use (see SizeModifier); EMPTY is the empty Modifier.
object Modifiers {
    @JvmField val EMPTY: Modifier = Modifier
    @JvmField val FILL_WIDTH = SizeModifier.fillMaxWidth
    @JvmField val FILL_MAX_WIDTH = SizeModifier.fillMaxWidth
    @JvmField val fillWidth = SizeModifier.fillMaxWidth
    @JvmField val fullWidth = SizeModifier.fillMaxWidth
    @JvmField val a = SizeModifier.fillMaxWidth
    @JvmField val fillSize = SizeModifier.fillMaxSize
    @JvmField val FILL_MAX_SIZE = SizeModifier.fillMaxSize

    @JvmStatic fun size(m: Modifier, size: Float) = m.size(Dp(size))
    @JvmStatic fun size(m: Modifier, width: Float, height: Float) = m.size(Dp(width), Dp(height))
    @JvmStatic fun squareSize(m: Modifier, size: Float) = m.size(Dp(size))
    @JvmStatic fun sized(m: Modifier, size: Float) = m.size(Dp(size))
    @JvmStatic fun width(m: Modifier, width: Float) = m.width(Dp(width))
    @JvmStatic fun height(m: Modifier, height: Float) = m.height(Dp(height))
}
