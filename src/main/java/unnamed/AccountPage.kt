/*
 * The Account settings page's body ("settings/account"), arranged from the parts the build holds,
 * as SettingsContent variant 0 arranges them (that merged file stays out of the build): "Logged in
 * as" with the account's profile header and its npub copy button (SettingsPageContent case 1's
 * content, ScreenContentLambda case 3), the key section's "Show secret key" (KeyWriteAction 1), and
 * the logout row with its dialogs (SettingsScreensKt.LogoutSection, variant 1's content): its
 * confirm logs out through RefreshTask, keeping the settings when the dialog's choice says so, and
 * its "Show key" opens show-key.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.melneno.app.R
import rust.nostr.sdk.PublicKey

object AccountPage {
    /** The page's body over the settings view model, opening show-key on [navigator]. */
    @JvmStatic
    fun body(viewModel: DirectMessagesViewModel, navigator: NavController, composer: Composer) =
        runComposable(composer) { Body(viewModel, navigator) }
}

@Composable
private fun Body(viewModel: DirectMessagesViewModel, navigator: NavController) {
    val context = LocalContext.current
    val copied = stringResource(R.string.note_copied)
    val npub = remember(viewModel.pubkey) { runCatching { PublicKey.parse(viewModel.pubkey).toBech32() }.getOrNull() }
    val entry = navigator.currentBackStackEntry ?: return
    val showKey = remember(entry) { KeyWriteAction(entry, navigator, 1) }
    val leave = remember(navigator) { { navigator.popBackStack(); Unit } }
    Column(Modifier.fillMaxWidth()) {
        SectionTitle(stringResource(R.string.settings_logged_in_as))
        SettingsScreensKt.ProfileHeader(
            viewModel, Modifier.testTag("settings-account-profile"), stringResource(R.string.settings_no_name),
            rememberComposableLambda(ACCOUNT_NPUB_KEY, true, ScreenContentLambda(npub, context, copied, 3.toByte())), currentComposer, 0, 0,
        )
        SectionTitle(stringResource(R.string.settings_label_key))
        TextButton(onClick = { showKey.invoke() }, modifier = Modifier.testTag("settings-show-key")) {
            Text(stringResource(R.string.settings_show_key))
        }
        SettingsScreensKt.LogoutSection(viewModel, leave, showKey, currentComposer, 0)
    }
}

@Composable
private fun SectionTitle(title: String) =
    Text(title, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))

private const val ACCOUNT_NPUB_KEY = 0x4cc0a11
