/*
 * The composable slot contents FilterRow hands to Java callers: the Monero settings' tip-preset
 * buttons (add, remove, save) and the new-message search field's placeholder and icon. Kept in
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

    /**
     * The new-message search field's placeholder (ComposeBlockLambda kind 4 hands it in the
     * placeholder's place; the field has no label): the search field's, as the Search tab's query
     * row shows it (vi0.q), whose call has the same slots.
     */
    @JvmField
    val queryLabel: @Composable () -> Unit = vi0.q

    /** The new-message search field's leading icon (the slot after the placeholder): the search field's (vi0.r). */
    @JvmField
    val queryPlaceholder: @Composable () -> Unit = vi0.r
}
