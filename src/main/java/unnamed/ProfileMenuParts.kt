/*
 * The profile overflow menu's parts (ComposeBlockLambda kind 11, the menu ProfileScreenLambda
 * opens for a profile other than the user's own): material3's DropdownMenuItem in the shape the
 * Java menus call it, the "Add to list" label, and the mute item's label, which follows the
 * profile's muted state.
 */
package unnamed

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.melneno.app.R

/** material3 DropdownMenuItem under the name the Java menus call it. */
object MenuItems {
    /**
     * DropdownMenuItem(text, onClick, modifier, enabled, leadingIcon, trailingIcon); bits 3 to 5
     * of mask leave enabled (true) and the icons (none) at their defaults.
     */
    @JvmStatic
    fun item(
        text: Any, onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, leadingIcon: Any?, trailingIcon: Any?,
        composer: Composer, changed: Int, mask: Int,
    ) = runComposable(composer) {
        @Suppress("UNCHECKED_CAST")
        fun slot(f: Any?): (@androidx.compose.runtime.Composable () -> Unit)? =
            (f as Function2<Composer, Int, Any?>?)?.let { { it.invoke(androidx.compose.runtime.currentComposer, 0) } }
        DropdownMenuItem(
            text = slot(text)!!,
            onClick = onClick,
            modifier = modifier ?: Modifier,
            leadingIcon = if (mask and (1 shl 4) != 0) null else slot(leadingIcon),
            trailingIcon = if (mask and (1 shl 5) != 0) null else slot(trailingIcon),
            enabled = if (mask and (1 shl 3) != 0) true else enabled,
        )
    }
}

/** Menu item labels kept as composable lambdas. */
object MenuIcons {
    /** The profile menu's "Add to list" item. */
    @JvmField
    val listsLabel: ComposableLambda = composableLambdaInstance(-1529348106, false) { c: Composer, changed: Int ->
        runComposable(c) { Text(stringResource(R.string.profile_menu_lists)) }
    }
}

/**
 * The profile menu's mute item label (kind 22): "Unmute" for a muted profile, otherwise
 * "Mute <name>".
 */
class MuteLabel(@JvmField val uiState: State<ProfileUiState>, @JvmField val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        val state = uiState.value
        if (state.isMuted) Text(stringResource(R.string.unmute_account))
        else Text(stringResource(R.string.mute_account, state.profile.displayLabel()))
    }
}
