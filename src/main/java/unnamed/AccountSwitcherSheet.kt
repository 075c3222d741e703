/*
 * AccountSwitcherSheet: R8's holder of the account switcher sheet (e), which the session screen opens when more than
 * one account is saved: the saved accounts, the one logged in marked, a switch button on the
 * others, progress while a switch runs and a notice when the last one failed.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.R

object AccountSwitcherSheet {
    /**
     * The account switcher sheet: onDismiss closes it without a switch, onDone runs once a switch
     * went through.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun e(viewModel: AccountsViewModel, onDismiss: () -> Unit, onDone: () -> Unit) {
        val accounts by viewModel.accounts.collectAsState()
        val active by viewModel.active.collectAsState()
        val switchingTo by viewModel.switchingTo.collectAsState()
        val lastResult by viewModel.lastResult.collectAsState()
        ModalBottomSheet(onDismissRequest = onDismiss, modifier = Modifier.testTag("accounts-sheet")) {
            Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = 16.dp)) {
                Text(
                    stringResource(R.string.accounts_title),
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
                for (account in accounts) {
                    val key = account.pubkey.take(8) + "…" + account.pubkey.takeLast(6)
                    ListItem(
                        headlineContent = { Text(account.name ?: key) },
                        supportingContent = if (account.name != null) ({ Text(key) }) else null,
                        trailingContent = {
                            when {
                                switchingTo == account.pubkey -> CircularProgressIndicator(Modifier.size(20.dp))
                                account.pubkey == active -> Icon(Icons.Filled.Check, contentDescription = null)
                                else -> TextButton(
                                    onClick = { viewModel.switchTo(account.pubkey, onDone) },
                                    enabled = switchingTo == null,
                                    modifier = Modifier.testTag("accounts-switch-" + account.pubkey.take(8)),
                                ) { Text(stringResource(R.string.accounts_switch_label)) }
                            }
                        },
                        modifier = Modifier.testTag("accounts-row-" + account.pubkey.take(8)),
                    )
                }
                if (lastResult == SwitchFailed) {
                    Text(
                        stringResource(R.string.login_error_failed),
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.padding(horizontal = 16.dp).testTag("accounts-switch-failed"),
                    )
                }
            }
        }
    }

    /**
     * The account row of ScreenContentLambda's case 4 (an account, a select callback, an action).
     * No creator in the tree builds that case and the tree holds no body for the row, so composing
     * it is an error rather than a guess.
     */
    @JvmStatic
    fun h(account: Account, onSelect: (Any?) -> Any?, action: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
        error("AccountSwitcherSheet.h: ScreenContentLambda case 4 is built by no creator in the tree")
    }

    /**
     * The Account settings page's other accounts (ScreenLambda tag 8, from SettingsContent variant
     * 0): each saved account but the active one, with its switch and remove buttons, and the add
     * button ([onAdd], the page's AccountComponents.LocalAction). [onClose] and [onOther] (z5 kinds
     * 0 and 1) have nothing to do here.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun f(
        scope: androidx.compose.foundation.layout.ColumnScope, accounts: AccountsViewModel, onAdd: () -> Any?, onClose: () -> Any?,
        onOther: () -> Any?, flag: Boolean, composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        val active by accounts.active.collectAsState()
        val others = accounts.accounts.collectAsState().value.filter { it.pubkey != active }
        for (account in others) {
            val name = account.name
                ?: runCatching { rust.nostr.sdk.PublicKey.parse(account.pubkey).toBech32().take(16) + "\u2026" }.getOrDefault(account.pubkey)
            androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth(), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                Text(name, Modifier.weight(1f))
                TextButton({ accounts.switchTo(account.pubkey) {} }, Modifier.testTag("account-switch-" + account.pubkey)) {
                    Text(stringResource(R.string.accounts_switch_label))
                }
                androidx.compose.material3.IconButton({ accounts.remove(account.pubkey) }, Modifier.testTag("account-delete-" + account.pubkey)) {
                    Icon(androidx.compose.material.icons.Icons.Filled.Close, contentDescription = stringResource(R.string.accounts_remove))
                }
            }
        }
        TextButton({ onAdd() }, Modifier.testTag("accounts-add")) { Text(stringResource(R.string.action_add)) }
    }
}
