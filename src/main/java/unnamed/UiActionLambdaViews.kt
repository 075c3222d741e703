/*
 * Composables the merged UiActionLambda bodies call statically, under the holder names R8 gave
 * them: material3 IconButton and TextButton with the arguments R8 kept (ButtonViews,
 * TextButtonViews), the search field's clear icon (IconContents), the logout dialog's show-key
 * label (ButtonViews.LOGOUT_CONTENT) and test tag (UiParts), and the restarts of the settings and
 * Tor screens' composables (SettingsViews, ItemViews).
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.melneno.app.R

// Runs a composable with the composer a Java caller holds.
private fun runIn(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

object ButtonViews {
    /**
     * IconButton(onClick, modifier, enabled, colors, interactionSource, content); R8 dropped the
     * shape. Bit n of mask marks parameter n (of those six plus the shape at 5) as defaulted.
     */
    @JvmStatic
    fun iconButton(
        onClick: Callback, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?, content: Function2<Composer, Int, *>,
        composer: Composer, changed: Int, mask: Int,
    ) = runIn(composer) {
        fun on(bit: Int) = mask and (1 shl bit) == 0
        IconButton(
            onClick = { onClick.call() },
            modifier = if (on(1) && modifier != null) modifier else Modifier,
            enabled = if (on(2)) enabled else true,
            colors = if (on(3) && colors != null) colors else IconButtonDefaults.iconButtonColors(),
            interactionSource = if (on(4)) interactionSource else null,
        ) { content.invoke(currentComposer, 0) }
    }

    /** The label of the logout dialog's show-key button. */
    @JvmField
    val LOGOUT_CONTENT: Function3<RowScope, Composer, Int, Unit> = { _, composer, _ ->
        runIn(composer) { Text(stringResource(R.string.settings_logout_show_key)) }
    }
}

object TextButtonViews {
    /**
     * TextButton(onClick, modifier, enabled, shape, colors, elevation, content) as the callers pass
     * it; R8 dropped the border, padding and interaction source, which keep their defaults. The
     * callers pass null for shape, colors and elevation and mark them defaulted.
     */
    @JvmStatic
    fun textButton(
        onClick: Callback, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        content: Function3<RowScope, Composer, Int, Unit>, composer: Composer, changed: Int, mask: Int,
    ) = runIn(composer) {
        fun on(bit: Int) = mask and (1 shl bit) == 0
        TextButton(
            onClick = { onClick.call() },
            modifier = if (on(1) && modifier != null) modifier else Modifier,
            enabled = if (on(2)) enabled else true,
        ) { content.invoke(this, currentComposer, 0) }
    }
}

object IconContents {
    /** The clear (x) icon of the search field. */
    @JvmField
    val CLEAR_ICON: Function2<Composer, Int, Unit> = { composer, _ ->
        runIn(composer) { Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.search_recent_clear)) }
    }
}

object UiParts {
    @JvmStatic
    fun withTag(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)

    /** The label of a copy button. */
    @JvmField
    val ACTION_CONTENT: Function3<RowScope, Composer, Int, Unit> = { _, composer, _ ->
        runIn(composer) { Text(stringResource(R.string.create_copy)) }
    }
}

object SettingsViews {
    /** The restart of SettingsScreensKt.SettingsContainer. */
    @JvmStatic
    fun sheet(viewModel: DirectMessagesViewModel, onClose: Function0<*>, composer: Composer, changed: Int) =
        SettingsScreensKt.SettingsContainer(viewModel, onClose, composer, changed)

    /** The restart of SettingsScreensKt.StatusLabel. */
    @JvmStatic
    fun section(text: String, level: ResultLevel, composer: Composer, changed: Int) =
        SettingsScreensKt.StatusLabel(text, level, composer, changed)
}

object ItemViews {
    /** The restart of TorUiKt.TorSetupContent. */
    @JvmStatic
    fun item(viewModel: DeferredState, content: ComposableLambda, composer: Composer, changed: Int) =
        TorUiKt.TorSetupContent(viewModel, content, composer, changed)
}
