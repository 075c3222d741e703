/*
 * The settings pages "settings/{page}?focus={focus}" draws (qm3 kind 14, RouteContentRenderer's
 * page dispatch over the NavController): each page's bar (back, the page's title) over its body,
 * on the settings view model the settings graph's entry holds. The page bodies RouteContentRenderer
 * calls (PageScreens.settingsPageWithActions, ComposeHelpers.settingsPageWithAction, ...) are held
 * nowhere in the build; the pages here arrange the parts the build holds: the Relays page the
 * account's relays (the view model's primaryFeed: adding one applies it to the running session,
 * an invalid address is refused with its message) and the relay-list block (ComposeBlockLambda
 * kind 5: adopt, publish as kind 10002, reset), the Help page CollectionsBuilderKt.HelpScreen
 * (the about section), the Privacy page the Tor switch (TorUiKt.TorSettingsRow), the Account
 * page AccountPage's body, the Appearance page the theme mode's segmented buttons (ScreenLambda tag 9,
 * storing the mode under ui.theme_mode, which MainShell's theme follows). Each page stands in the settings page frame (k56.e: the bar with back and
 * title over the page's rows); a page without parts in the build shows its frame only.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.melneno.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

object SettingsPages {
    /** The page [route] names (SettingsPage.o), focused on [focus]'s row where one is given. */
    @JvmStatic
    fun page(route: String?, viewModel: DirectMessagesViewModel, focus: String?, onBack: Function0<*>, navigator: NavController, composer: Composer) =
        runComposable(composer) { Page(SettingsPage.values().firstOrNull { it.o == route }, viewModel, onBack, navigator) }
}

@Composable
private fun Page(page: SettingsPage?, viewModel: DirectMessagesViewModel, onBack: Function0<*>, navigator: NavController) {
    // The hub starts the view model; a page opened straight from elsewhere (the relay sheet's
    // "Manage") starts it here. start() runs once.
    LaunchedEffect(viewModel) { viewModel.start() }
    if (page == null) return
    val title = stringResource(page.titleRes)
    val back = { onBack.invoke(); Unit }
    when (page) {
        // The help page: its about section (the app's about text and links, the support options).
        SettingsPage.HELP -> CollectionsBuilderKt.HelpScreen(
            navigator, title, onBack,
            { pubkey: Any? -> if (navigator.graph.any { it.route?.startsWith("profile/") == true }) navigator.navigate("profile/" + KeyEncoder.encode(pubkey as String)) },
            null, currentComposer, 0,
        )
        SettingsPage.RELAYS -> e(page, title, back, navigator, { scope: ColumnScope, composer: Composer, _: Int ->
            runComposable(composer) { scope.RelaysPage(viewModel) }
        })
        // The account page: its body is the account part's (AccountPage, SettingsContent variants 0 and 1).
        SettingsPage.ACCOUNT -> e(page, title, back, navigator, { _: ColumnScope, composer: Composer, _: Int ->
            AccountPage.body(viewModel, navigator, composer)
        })
        // The privacy page: the Tor switch (TorUiKt.TorSettingsRow over the shell's Tor state).
        SettingsPage.PRIVACY -> e(page, title, back, navigator, { _: ColumnScope, composer: Composer, _: Int ->
            TorUiKt.TorSettingsRow(0, composer)
        })
        // The appearance page: the theme mode (system, light, dark, black).
        SettingsPage.APPEARANCE -> e(page, title, back, navigator, { _: ColumnScope, composer: Composer, _: Int ->
            runComposable(composer) { ThemeModes.Chooser(viewModel) }
        })
        // part 29: the Monero page (page 6): MoneroSettingsPage's body (SettingsContent variant 2's parts).
        SettingsPage.MONERO -> e(page, title, back, navigator, { _: ColumnScope, composer: Composer, _: Int ->
            MoneroSettingsPage.body(viewModel, navigator, composer)
        })
        else -> e(page, title, back, navigator, { _: ColumnScope, _: Composer, _: Int -> })
    }
}

@Composable
private fun ColumnScope.RelaysPage(viewModel: DirectMessagesViewModel) {
    val list = viewModel.primaryFeed.state.collectAsState()
    val pending = viewModel.pendingTarget.collectAsState()
    val monero = viewModel.syncManager.state.collectAsState()
    Text(
        stringResource(R.string.settings_label_my_relays),
        style = MaterialTheme.typography.titleSmall,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
    for (url in (list.value as RelayListState).relays.map { it.toString() }) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp).testTag("settings-relay-$url"), verticalAlignment = Alignment.CenterVertically) {
            Text(url, modifier = Modifier.weight(1f))
            IconButton(onClick = { viewModel.primaryFeed.remove(url) }, modifier = Modifier.testTag("settings-relay-remove-$url")) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.action_close))
            }
        }
    }
    val input = rememberSaveable { mutableStateOf("") }
    val invalid = remember { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            input.value,
            { input.value = it; invalid.value = false },
            label = { Text(stringResource(R.string.settings_relay_add)) },
            isError = invalid.value,
            singleLine = true,
            modifier = Modifier.weight(1f).testTag("settings-relay-input"),
        )
        TextButton(
            onClick = {
                val url = input.value.trim().trimEnd('/')
                if (RelayUrls.isValid(url)) {
                    viewModel.primaryFeed.add(url)
                    input.value = ""
                } else {
                    invalid.value = true
                }
            },
            modifier = Modifier.testTag("settings-relay-add"),
        ) { Text(stringResource(R.string.settings_relay_add)) }
    }
    if (invalid.value) {
        Text(
            stringResource(R.string.settings_relay_invalid),
            color = MaterialTheme.colorScheme.error,
            modifier = Modifier.padding(horizontal = 16.dp).testTag("settings-relay-invalid"),
        )
    }
    Text(
        stringResource(R.string.settings_label_relay_list),
        style = MaterialTheme.typography.titleSmall,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
    @Suppress("UNCHECKED_CAST")
    (ComposeBlockLambda(viewModel, list, pending, monero, 5.toByte()) as Function3<ColumnScope, Composer, Int, Any?>)
        .invoke(this, currentComposer, 0)
}

/** The theme mode (xw6) stored under ui.theme_mode in the account's settings, and its chooser. */
object ThemeModes {
    private val key = stringPreferencesKey("ui.theme_mode")

    /** The stored mode; a missing or unknown one is SYSTEM. */
    fun of(flows: SettingsFlows): Flow<xw6> =
        flows.section.store.settings.map { p -> xw6.values().firstOrNull { it.name == p[key] } ?: xw6.SYSTEM }.distinctUntilChanged()

    @Composable
    fun Chooser(viewModel: DirectMessagesViewModel) {
        val mode = remember(viewModel) { of(viewModel.settings) }.collectAsState(xw6.SYSTEM)
        val onSelect = remember(viewModel) {
            { chosen: Any? -> SettingWrites.putString(viewModel.viewModelScope, viewModel.settings.section.store, key.name, (chosen as xw6).name); Unit }
        }
        Text(
            stringResource(R.string.settings_theme_mode),
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
        SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("settings-theme-mode")) {
            @Suppress("UNCHECKED_CAST")
            (ScreenLambda(mode.value, onSelect, 9.toByte()) as Function3<SingleChoiceSegmentedButtonRowScope, Composer, Int, Any?>)
                .invoke(this, currentComposer, 0)
        }
    }
}
