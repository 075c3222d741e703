/*
 * material3 RadioButton for Java callers: the multiple-choice poll row shows whether its option is
 * picked; the row itself takes the clicks, so the button has no onClick of its own.
 */
package unnamed

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object UiWidgets {
    @JvmStatic
    fun radioButton(selected: Boolean, modifier: Modifier, enabled: Boolean, colors: RadioButtonColors?, composer: Composer, changed: Int, mask: Int) =
        composeWith(composer) {
            if (colors != null) {
                RadioButton(selected = selected, onClick = null, modifier = modifier, enabled = enabled, colors = colors)
            } else {
                RadioButton(selected = selected, onClick = null, modifier = modifier, enabled = enabled)
            }
        }
}

// Runs a composable with the composer a Java caller holds (composable lambdas are (Composer, Int) -> Unit once compiled).
@Suppress("UNCHECKED_CAST")
private fun composeWith(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)
