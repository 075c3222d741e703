package unnamed

import androidx.compose.foundation.Image
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale

// Compose image and checkbox calls as R8 outlined them in the decompiled files.

object rz1 {
    /**
     * Image(bitmap, contentDescription, modifier) cropped to fill its bounds (the blurred placeholder
     * behind note media); the default mask R8 kept leaves alignment, alpha, colour filter and filter
     * quality at their defaults.
     */
    @Composable
    @NonSkippableComposable
    @JvmStatic
    fun b(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier = Modifier) {
        Image(bitmap = bitmap, contentDescription = contentDescription, modifier = modifier, contentScale = ContentScale.Crop)
    }

    /** material3 Checkbox(checked, onCheckedChange, enabled, colors); null colours are the defaults. */
    @Composable
    @NonSkippableComposable
    @JvmStatic
    fun e(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, enabled: Boolean, colors: CheckboxColors?) {
        if (colors != null) {
            Checkbox(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled, colors = colors)
        } else {
            Checkbox(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
        }
    }
}
