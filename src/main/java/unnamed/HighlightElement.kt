/*
 * The mark HighlightKt.highlightIf puts on the settings row whose key a screen selected (the
 * `focus=` of a settings route): kind 26 draws a translucent primary-blue wash behind the row's
 * content, so the row a search or a link led to stands out.
 */
package unnamed

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class HighlightElement(@JvmField val kind: Byte) : DrawModifier {
    override fun ContentDrawScope.draw() {
        drawRect(HighlightColor)
        drawContent()
    }

    override fun equals(other: Any?): Boolean = other is HighlightElement && other.kind == kind

    override fun hashCode(): Int = kind.toInt()

    private companion object {
        /** 16 % of a mid blue, light enough for text above it on light and dark themes. */
        val HighlightColor = Color(0x293D7BF7)
    }
}
