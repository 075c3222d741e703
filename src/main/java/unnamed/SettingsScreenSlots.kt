/*
 * The composable slot lambdas of the settings screens (SettingsScreensKt) that R8 merged into
 * lambda groups; each keeps the kind byte its group gave it. Kept in Kotlin so the bodies are
 * compiled as composables; the Java screens create them and hand them to
 * rememberComposableLambda.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.melneno.app.R

/**
 * The settings container's card content (SettingsScreensKt.SettingsContainer, kind 1): the
 * account's profile header with a close button that runs [onClose].
 */
class SettingsContentLambda(
    @JvmField val viewModel: DirectMessagesViewModel,
    @JvmField val onClose: Function0<Unit>,
    @JvmField val kind: Byte,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = runComposable(composer) {
        val close: @androidx.compose.runtime.Composable () -> Unit = {
            IconButton(onClick = { onClose.invoke() }, modifier = Modifier.testTag("settings-close")) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.action_close))
            }
        }
        @Suppress("UNCHECKED_CAST")
        SettingsScreensKt.ProfileHeader(viewModel, Modifier, null, close as Function2<Any?, Any?, Any?>, androidx.compose.runtime.currentComposer, 0, 4)
    }
}

/**
 * The logout dialog's body below its text (kind 24): the keep-settings choice the confirm button
 * hands to the logout (RefreshTask.keepSettings), a checkbox over [keepSettings], which starts
 * checked. The tree holds no label string for it, so the checkbox carries none.
 */
class LogoutTextLambda(@JvmField val keepSettings: MutableState<Boolean>, @JvmField val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(
                checked = keepSettings.value,
                onCheckedChange = { keepSettings.value = it },
                modifier = Modifier.testTag("settings-logout-keep"),
            )
        }
    }
}

/** The settings search page's snackbar host (kind 9) over the screen's [hostState]. */
class SearchLambda(@JvmField val hostState: SnackbarHostState, @JvmField val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        SnackbarHost(hostState)
    }
}

/** The settings search page's top bar (kind 21): a back button that returns to the hub. */
class UiActionLambda2(@JvmField val onBack: Function0<Unit>, @JvmField val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { onBack.invoke() }, modifier = Modifier.testTag("settings-search-back")) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
            }
        }
    }
}

/** The settings search field's clear button: empties the query through [onQueryChange]. */
class HintLambda2(@JvmField val onQueryChange: Function1<String, Unit>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        IconButton(onClick = { onQueryChange.invoke("") }, modifier = Modifier.testTag("settings-search-clear")) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.search_recent_clear))
        }
    }
}
