/*
 * The Monero settings page's body ("settings/monero", page 6), arranged from the parts the build
 * holds as SettingsContent variant 2 arranges them (that merged file and its MoneroSettingsSection
 * stay out of the build), over the settings view model's Monero manager (syncManager, its
 * MoneroSettingsState): receiving tips (the stored pay-to account's address and "Switch watcher",
 * or "Set up Monero tips"; KeyWriteAction's default and kind 4 open monero-setup), the amounts
 * switch (ProfileScreenLambda 8) while an account is stored, sending tips (SettingsScreenLambda
 * kind 0: the amount unit and the presets with their save), the pay-to rows (ProfileScreenLambda
 * 9: change opens monero-setup) while an account is stored, and the danger section (ProfileScreenLambda
 * 7: turning the tips off, deleting a stored view key). Removing the pay-to address, turning the
 * tips off and deleting the view key each ask first (KeyMenuOption's dialog; KeyMenuConfirm acts),
 * and the page shows the message the action leaves.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.melneno.app.R

object MoneroSettingsPage {
    /**
     * The page's body over the settings view model: [setUp] opens monero-setup (KeyWriteAction 4),
     * [switchWatcher] its upgrade (KeyWriteAction 5), the page scaffold's actions.
     */
    @JvmStatic
    fun body(viewModel: DirectMessagesViewModel, setUp: Function0<*>, switchWatcher: Function0<*>, composer: Composer) =
        runComposable(composer) { Column(Modifier.fillMaxWidth()) { Body(viewModel, setUp, switchWatcher) } }
}

@Composable
private fun ColumnScope.Body(viewModel: DirectMessagesViewModel, setUp: Function0<*>, switchWatcher: Function0<*>) {
    val manager: SyncManager = viewModel.syncManager
    val state = remember(manager) { mutableStateOf(manager.state.value) }
    LaunchedEffect(manager) { manager.state.collect { state.value = it } }
    // Whether a view key is stored, read again each time the page shows (a setup may have kept one).
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.syncManager.refreshViewKey() }
    val dialog = remember { mutableStateOf<Any?>(null) }
    val account = state.value.account
    Title(stringResource(R.string.settings_label_receiving_tips))
    if (account != null) {
        Text(account.address, Modifier.padding(horizontal = 16.dp).testTag("settings-monero-address"), style = MaterialTheme.typography.bodySmall)
        TextButton({ switchWatcher.invoke() }, Modifier.testTag("settings-monero-watcher")) { Text(stringResource(R.string.settings_monero_switch_watcher)) }
        Title(stringResource(R.string.settings_label_privacy))
        ProfileScreenLambda(account, viewModel, state, 8.toByte()).invoke(this, currentComposer, 0)
    } else {
        TextButton({ setUp.invoke() }, Modifier.testTag("settings-monero-setup")) { Text(stringResource(R.string.settings_monero_set_up)) }
    }
    Title(stringResource(R.string.settings_label_sending_tips))
    SettingsScreenLambda(viewModel, state, 0.toByte()).invoke(this, currentComposer, 0)
    if (account != null) {
        Title(stringResource(R.string.settings_label_payto))
        ProfileScreenLambda(setUp, dialog, state, 9.toByte()).invoke(this, currentComposer, 0)
    }
    // The danger section (ProfileScreenLambda 7): turning the tips off while an account is stored,
    // deleting the view key while one is stored.
    if (account != null || state.value.hasViewKey) {
        Title(stringResource(R.string.settings_label_danger))
        ProfileScreenLambda(account, dialog, state, 7.toByte()).invoke(this, currentComposer, 0)
    }
    state.value.message?.let {
        Text(stringResource(it.id), Modifier.padding(16.dp).testTag("settings-monero-message"), style = MaterialTheme.typography.bodyMedium)
    }
    // The confirmation a row asked for (SettingsContent variant 2's dialog over KeyMenuOption).
    (dialog.value as? KeyMenuOption)?.let { option ->
        AlertDialog(
            onDismissRequest = { dialog.value = null },
            title = { Text(stringResource(option.titleRes)) },
            text = { Text(stringResource(option.textRes)) },
            confirmButton = {
                TextButton(KeyMenuConfirm(option, viewModel, dialog), Modifier.testTag(option.testTag + "-confirm")) { Text(stringResource(option.confirmRes)) }
            },
            dismissButton = { TextButton({ dialog.value = null }) { Text(stringResource(R.string.action_cancel)) } },
            modifier = Modifier.testTag(option.testTag),
        )
    }
}

@Composable
private fun Title(title: String) =
    Text(title, Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
