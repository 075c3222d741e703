/*
 * The parts SettingsContent's sections hand their values to, written from its calls: the Account
 * page's key section (SettingsKeyContent), the add-account action and hint (AccountComponents),
 * what runs the logout section's "show key" (RememberedLambdas), the Monero page's receiving tips
 * (MoneroSettingsSection), the muted rows (SettingsItem) and the confirmation dialog
 * (CollectionToArrayKt.dialog's body, ConfirmDialog).
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.melneno.app.R
import kotlinx.coroutines.launch

/**
 * The Account page's key section (kind 0): "Show secret key" ([showKey], show-key), or, for an
 * account whose key is in the signer app, the signer's renew row: it asks the signer app for its key
 * again (SessionManager.signerStatus), and a signer that can't be reached says so.
 */
class SettingsKeyContent(
    @JvmField val viewModel: DirectMessagesViewModel, @JvmField val showKey: Function0<*>, @JvmField val kind: Byte,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = runComposable(composer) {
        if (viewModel.hasExternalSigner) {
            val coroutines = rememberCoroutineScope()
            val status = remember { mutableStateOf<Any?>(null) }
            TextButton({ coroutines.launch { status.value = viewModel.context.signerStatus() } }, Modifier.testTag("settings-amber-renew")) {
                Text(stringResource(R.string.settings_amber_renew))
            }
            if (status.value == SignerUnavailable) {
                Text(stringResource(R.string.login_error_signer), color = MaterialTheme.colorScheme.error)
            }
        } else {
            TextButton({ showKey.invoke() }, Modifier.testTag("settings-show-key")) { Text(stringResource(R.string.settings_show_key)) }
        }
    }
}

object AccountComponents {
    /** What the Account page's other accounts' add button does (the page provides it: the login host over the page). */
    @JvmField
    val LocalAction = staticCompositionLocalOf<Action?> { null }

    /** The page's hint under its sections. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun hint(text: String, first: Boolean, composer: Composer, changed: Int, defaults: Int) = runComposable(composer) {
        Text(text, Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }

    /**
     * The Account page's provider of LocalAction: its add opens the login host in its compact mode
     * over the page (d70.e), whose login goes to the account switcher's addAccount; the host closes
     * on its back or once another account is active.
     */
    @Composable
    fun Provide(content: @Composable () -> Unit) {
        val adding = remember { mutableStateOf(false) }
        val open = remember { object : Action { override fun invoke(): Any? { adding.value = true; return Unit } } }
        CompositionLocalProvider(LocalAction provides open) { content() }
        if (adding.value) AddAccount { adding.value = false }
    }

    @Composable
    private fun AddAccount(close: () -> Unit) {
        val page = LocalViewModelStoreOwner.current ?: return
        val factory = k22.s(page, currentComposer) ?: return
        val accounts: AccountsViewModel = androidx.lifecycle.viewmodel.compose.viewModel(page, factory = factory)
        val active = accounts.active.collectAsState().value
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
}

/** What runs an action the logout section asks for (SuspendAction kind 0 hands it on): the action itself. */
object RememberedLambdas {
    private val runNow: Function2<Any?, Any?, Unit> = { _, action -> (action as Function0<*>).invoke() }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun current(composer: Composer): Function2<Any?, Any?, Unit> = runNow
}

/**
 * The Monero page's receiving tips: the watched account's address ([account], copied on a tap)
 * with "Switch watcher" ([switchWatcher], KeyWriteAction 5), or, without one, the pay-to address
 * ([payTo], when one is kept) and "Set up Monero tips" ([setUp], KeyWriteAction 4).
 */
class MoneroSettingsSection(
    @JvmField val account: MoneroAccount?,
    @JvmField val payTo: String?,
    @JvmField val setUp: Function0<*>,
    @JvmField val settingsState: State<*>,
    @JvmField val context: Context,
    @JvmField val copiedMessage: String,
    @JvmField val switchWatcher: Function0<*>,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = runComposable(composer) {
        val address = account?.address ?: payTo
        if (address != null) {
            TextButton({ copy(address) }, Modifier.fillMaxWidth().testTag("settings-monero-address")) {
                Text(address, style = MaterialTheme.typography.bodySmall)
            }
        }
        if (account != null) {
            TextButton({ switchWatcher.invoke() }, Modifier.testTag("settings-monero-watcher")) { Text(stringResource(R.string.settings_monero_switch_watcher)) }
        } else {
            TextButton({ setUp.invoke() }, Modifier.testTag("settings-monero-setup")) { Text(stringResource(R.string.settings_monero_set_up)) }
        }
        (settingsState.value as MoneroSettingsState).message?.let {
            Text(stringResource(it.id), Modifier.padding(vertical = 8.dp).testTag("settings-monero-message"), style = MaterialTheme.typography.bodyMedium)
        }
    }

    private fun copy(address: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, address))
        Toast.makeText(context, copiedMessage, Toast.LENGTH_SHORT).show()
    }
}

/** The settings rows SettingsContent draws (SettingsToggleRow.row's form). */
object SettingsItem {
    @JvmStatic
    fun render(
        title: String, value: String?, tag: String, subtitle: String?, destructive: Boolean, valueColor: Long, focusKey: String?,
        selected: Boolean, trailing: Any?, onClick: Function0<*>, composer: Composer, changed: Int, defaults: Int,
    ) = SettingsToggleRow.row(title, value, tag, subtitle, destructive, valueColor, focusKey, selected, trailing, onClick, composer, changed, defaults)
}

/**
 * A confirmation: [title], [text], its confirm ([confirmLabel], [onConfirm]; tagged [tag]-confirm)
 * and cancel ([onDismiss]), the dialog tagged [tag].
 */
object ConfirmDialog {
    @JvmStatic
    fun show(title: String, text: String, confirmLabel: String, tag: String, onConfirm: Function0<*>, onDismiss: Function0<*>, composer: Composer) =
        runComposable(composer) {
            AlertDialog(
                onDismissRequest = { onDismiss.invoke() },
                title = { Text(title) },
                text = { Text(text) },
                confirmButton = { TextButton({ onConfirm.invoke() }, Modifier.testTag("$tag-confirm")) { Text(confirmLabel) } },
                dismissButton = { TextButton({ onDismiss.invoke() }) { Text(stringResource(R.string.action_cancel)) } },
                modifier = Modifier.testTag(tag),
            )
        }
}
