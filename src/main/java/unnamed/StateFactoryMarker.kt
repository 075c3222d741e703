/*
 * Composables the settings sections call statically (R8 merged them under this holder name):
 * SettingToggleRow, a settings row with a title, an optional hint under it and a trailing control
 * (the amount-unit buttons of the Monero section); and the text label the settings' slot lambdas
 * (AmountUnitLabel, PresetSlot) show.
 */
@file:JvmName("StateFactoryMarker")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A settings row: title, the hint under it when there is one, then the control below them. */
@Composable
fun SettingToggleRow(title: String, hint: String?, control: Function2<Composer, Int, Any?>) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(title, style = MaterialTheme.typography.bodyLarge)
        if (hint != null) {
            Text(hint, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The control comes from Java as a remembered ComposableLambda; it joins this composition.
        control.invoke(currentComposer, 0)
    }
}

/** A plain text label, for the slot lambdas written as classes. */
@Suppress("UNCHECKED_CAST")
internal fun label(text: String, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { Text(text) }
    (body as Function2<Composer, Int, Unit>).invoke(composer, changed and 1)
}

/** Keyboard options of a decimal amount field (the tip presets): the decimal keyboard, defaults otherwise. */
fun decimalKeyboardOptions(): KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
