package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable

// material3's Switch as the settings row calls it (tl6.a): checked, onCheckedChange (null where a
// toggleable row takes the clicks), enabled and the interaction source, then the composer, changed
// flags and default mask (bit 3 leaves the interaction source at null).
object tl6 {
    @Composable
    @NonSkippableComposable
    @JvmStatic
    fun a(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, enabled: Boolean, interactionSource: MutableInteractionSource? = null) {
        Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled, interactionSource = interactionSource)
    }
}
