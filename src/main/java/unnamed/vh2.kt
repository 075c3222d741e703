package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

// material3's Icon as the decompiled files call it (vh2.a for a vector, vh2.b for a painter): its
// JVM names carry '-' because the tint is a Color. The tint comes packed in a long; the trailing
// composer, changed and default-mask arguments are the ones the Compose compiler adds (bit 2 leaves
// the modifier, bit 3 the tint at its default).

object vh2 {
    @Composable
    @NonSkippableComposable
    @JvmStatic
    fun a(imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = Modifier, tint: Long = LocalContentColor.current.value.toLong()) {
        Icon(imageVector, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
    }

    @Composable
    @NonSkippableComposable
    @JvmStatic
    fun b(painter: Painter, contentDescription: String?, modifier: Modifier? = Modifier, tint: Long = LocalContentColor.current.value.toLong()) {
        Icon(painter, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
    }
}
