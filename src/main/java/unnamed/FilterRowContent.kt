/*
 * The composable slot contents FilterRow hands to Java callers: the Monero settings' tip-preset
 * buttons (add, remove, save) and the settings search field's label and placeholder. Kept in
 * Kotlin so the lambdas are compiled as composables; FilterRow exposes them as static fields.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melneno.app.R

object FilterRowContent {
    /** The label of the button that adds a tip preset. */
    @JvmField
    val addPreset: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_preset_add)) }

    /** The icon of a tip preset's remove button. */
    @JvmField
    val removePreset: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = null) }

    /** The label of the button that saves the tip presets. */
    @JvmField
    val savePresets: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_presets_save)) }

    /** The settings search field's label. */
    @JvmField
    val queryLabel: @Composable () -> Unit = { Text(stringResource(R.string.search_open_settings)) }

    /** The settings search field's placeholder. */
    @JvmField
    val queryPlaceholder: @Composable () -> Unit = { Text(stringResource(R.string.search_open_settings)) }
}
