/*
 * TipAmountChip: the tip amount presets' chip (material3 FilterChip for Java callers, R8-specialised to the
 * arguments the presets pass): selected, onClick, label, modifier, elevated (an ElevatedFilterChip),
 * a leading icon and the border; the unused slots stay at their defaults.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ElevatedFilterChip
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object TipAmountChip {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun b(
        selected: Boolean, onClick: () -> Unit, label: Any, modifier: Modifier, elevated: Boolean, leadingIcon: Any?,
        trailingIcon: Any?, shape: Any?, colors: Any?, border: BorderStroke?, composer: Composer, changed: Int,
    ) {
        val labelContent = label as @Composable () -> Unit
        val icon = leadingIcon as (@Composable () -> Unit)?
        val trailing = trailingIcon as (@Composable () -> Unit)?
        val body: @Composable () -> Unit = {
            if (elevated) {
                ElevatedFilterChip(selected, onClick, labelContent, modifier, leadingIcon = icon, trailingIcon = trailing, border = border)
            } else {
                FilterChip(selected, onClick, labelContent, modifier, leadingIcon = icon, trailingIcon = trailing, border = border)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
