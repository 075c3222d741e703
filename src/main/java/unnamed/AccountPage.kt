/*
 * The Account settings page's body ("settings/account"), arranged from the parts the build holds,
 * as SettingsContent variant 0 arranges them (that merged file stays out of the build): "Logged in
 * as" with the account's profile header and its npub copy button (SettingsPageContent case 1's
 * content, ScreenContentLambda case 3), the key section's "Show secret key" (KeyWriteAction 1), and
 * the logout row with its dialogs (SettingsScreensKt.LogoutSection, variant 1's content): its
 * confirm logs out through RefreshTask, keeping the settings when the dialog's choice says so, and
 * its "Show key" opens show-key. An account whose key is in the signer app has the signer's renew
 * row (SettingsCatalog's settings-amber-renew) in place of show-key: it asks the signer app for its
 * key again (SessionManager.signerStatus). "Other accounts" adds an account through the login host
 * in its compact mode (d70.e), whose login goes to the account switcher's addAccount (LoginHandler).
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.launch
import androidx.compose.ui.Alignment
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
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
import com.melneno.app.R
import rust.nostr.sdk.PublicKey

object AccountPage {
    /**
     * The page's body over the settings view model: [showKey] opens show-key (KeyWriteAction 1),
     * [leave] leaves the settings once logged out (the page scaffold's actions).
     */
    @JvmStatic
    fun body(viewModel: DirectMessagesViewModel, showKey: Function0<*>, leave: Function0<*>, composer: Composer) =
        runComposable(composer) { Body(viewModel, showKey, { leave.invoke(); Unit }) }
}

@Composable
private fun Body(viewModel: DirectMessagesViewModel, showKey: Function0<*>, leave: () -> Unit) {
    val context = LocalContext.current
    val copied = stringResource(R.string.note_copied)
    val npub = remember(viewModel.pubkey) { runCatching { PublicKey.parse(viewModel.pubkey).toBech32() }.getOrNull() }
    Column(Modifier.fillMaxWidth()) {
        SectionTitle(stringResource(R.string.settings_logged_in_as))
        SettingsScreensKt.ProfileHeader(
            viewModel, Modifier.testTag("settings-account-profile"), stringResource(R.string.settings_no_name),
            rememberComposableLambda(ACCOUNT_NPUB_KEY, true, ScreenContentLambda(npub, context, copied, 3.toByte())), currentComposer, 0, 0,
        )
        SectionTitle(stringResource(R.string.settings_label_key))
        if (viewModel.hasExternalSigner) {
            SignerRenew(viewModel)
        } else {
            TextButton(onClick = { showKey.invoke() }, modifier = Modifier.testTag("settings-show-key")) {
                Text(stringResource(R.string.settings_show_key))
            }
        }
        SettingsScreensKt.LogoutSection(viewModel, leave, showKey, currentComposer, 0)
        OtherAccounts()
    }
}

/**
 * "Other accounts" (SettingsContent variant 0's accounts section over AccountsViewModel): each
 * saved account but the active one, with its switch and remove buttons, and the page's hint.
 */
@Composable
private fun OtherAccounts() {
    // Built by the app graph's view-model factory (its constructor takes the session manager).
    val owner = LocalViewModelStoreOwner.current ?: return
    val accounts: AccountsViewModel = viewModel(owner, factory = k22.s(owner, currentComposer))
    val active = accounts.active.collectAsState().value
    val others = accounts.accounts.collectAsState().value.filter { it.pubkey != active }
    SectionTitle(stringResource(R.string.accounts_other))
    for (account in others) {
        val name = account.name ?: runCatching { PublicKey.parse(account.pubkey).toBech32().take(16) + "\u2026" }.getOrDefault(account.pubkey)
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(name, Modifier.weight(1f))
            TextButton({ accounts.switchTo(account.pubkey) {} }, Modifier.testTag("account-switch-" + account.pubkey)) {
                Text(stringResource(R.string.accounts_switch_label))
            }
            IconButton({ accounts.remove(account.pubkey) }, Modifier.testTag("account-delete-" + account.pubkey)) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.accounts_remove))
            }
        }
    }
    val adding = remember { mutableStateOf(false) }
    TextButton({ adding.value = true }, Modifier.padding(horizontal = 16.dp).testTag("accounts-add")) {
        Text(stringResource(R.string.action_add))
    }
    Text(stringResource(R.string.accounts_page_hint), Modifier.padding(16.dp), style = MaterialTheme.typography.bodySmall)
    if (adding.value) AddAccount(owner, active) { adding.value = false }
}

/**
 * The login host in its compact mode over the page, its back closing it; it closes once another
 * account is active. Its AccountViewModel comes from the app graph's factory, kept in the page's store.
 */
@Composable
private fun AddAccount(page: ViewModelStoreOwner, active: String?, close: () -> Unit) {
    val factory = k22.s(page, currentComposer) ?: return
    val owner = remember(page, factory) {
        object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
            override val viewModelStore get() = page.viewModelStore
            override val defaultViewModelProviderFactory get() = factory
        }
    }
    val opened = remember { active }
    LaunchedEffect(active) { if (active != null && active != opened) close() }
    Dialog(close, DialogProperties(usePlatformDefaultWidth = false)) {
        CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
            d70.e({}, null, true, close, null, currentComposer, 0, 2)
        }
    }
}

/** The signer's renew row: asks the signer app for its key again; a signer that can't be reached says so. */
@Composable
private fun SignerRenew(viewModel: DirectMessagesViewModel) {
    val scope = rememberCoroutineScope()
    val status = remember { mutableStateOf<Any?>(null) }
    TextButton({ scope.launch { status.value = viewModel.context.signerStatus() } }, Modifier.testTag("settings-amber-renew")) {
        Text(stringResource(R.string.settings_amber_renew))
    }
    if (status.value == SignerUnavailable) {
        Text(stringResource(R.string.login_error_signer), Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error)
    }
}

@Composable
private fun SectionTitle(title: String) =
    Text(title, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))

private const val ACCOUNT_NPUB_KEY = 0x4cc0a11
