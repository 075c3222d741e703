/*
 * The settings pages "settings/{page}?focus={focus}" draws (RouteContentRenderer kind 14's page
 * dispatch: each page scaffold, PageScreens.settingsPageWithActions, FilterRow.settingsPage, ...,
 * hands its page here): the page's bar (back, the page's title) over the first commit's section
 * bodies, on the settings view model the settings graph's entry holds: Relays
 * SettingsSectionsLambda 2 (the account's relays, the connections, the relay-list block, the other
 * lists, the suggestions and proof of work), Media SettingsSectionsLambda 0 (pictures, uploads, the
 * feed filter, the quick reactions' row), Messages SettingsPageContent 7 (the DM relays with their
 * hint), Search 13 (the search relays and their reset), Notifications 8 (the message previews),
 * Reactions 4 (the quick reactions' card), Translation its default body (the service), Appearance 2
 * (theme mode, accent, article view, language); Account SettingsContent 0 (logged in as, the key,
 * logout, other accounts), Privacy 3 (Tor, links, visibility, muted), Monero 2 (receiving tips,
 * privacy, sending tips, pay-to, the danger section with its confirmations); Help the about
 * section (HelpScreen). Each page stands in the settings page
 * frame (k56.e), with the route's focus as the selected key (HighlightKt.highlightIf marks the row
 * the settings search opened), and with the locals the bodies read: the hint's text style and
 * colour (ProfileKey.local, DimensionKey.local) and the article view's settings
 * (ReaderSwatchDefaults.local).
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.viewModelScope
import com.melneno.app.R
import com.melneno.app.ui.article.ReaderSwatch
import com.melneno.nostr.model.RelayMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

object SettingsPages {
    /**
     * One settings page (RouteContentRenderer's page scaffolds hand theirs here) over the settings
     * view model, focused on [focus]'s row where one is given; [first] and [second] are the page's
     * own actions its scaffold is given (Account: show-key and leave; Privacy: the muted accounts
     * and threads; Monero: the setup and the watcher switch; Relays and Media: the page opener;
     * Help: the profile opener).
     */
    @JvmStatic
    fun scaffold(page: SettingsPage, viewModel: DirectMessagesViewModel, focus: String?, onBack: Function0<*>, first: Any?, second: Any?, composer: Composer) =
        runComposable(composer) {
            val typography = MaterialTheme.typography
            val muted = MaterialTheme.colorScheme.onSurfaceVariant.value.toLong()
            val mode = remember(viewModel) { ThemeModes.of(viewModel.settings) }.collectAsState(xw6.SYSTEM).value
            val step = remember(viewModel) { ZoomPreferences.level(viewModel.settings) }.collectAsState(ZoomPreferences.DEFAULT_LEVEL).value
            val swatch = remember(viewModel) { ReaderSwatch.of(viewModel.settings) }.collectAsState(ReaderSwatch.SYSTEM).value
            CompositionLocalProvider(
                (HighlightKt.selectedKeyLocal as ProvidableCompositionLocal<String?>) provides focus,
                ProfileKey.local provides LabelInfo(typography.bodySmall, typography.labelMedium),
                DimensionKey.local provides DimensionState(muted),
                ReaderSwatchDefaults.local provides ReaderSwatchState(mode, swatch.dark, step, swatch),
            ) {
                Page(page, viewModel, onBack, first, second)
            }
        }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun Page(page: SettingsPage, viewModel: DirectMessagesViewModel, onBack: Function0<*>, first: Any?, second: Any?) {
    // The hub starts the view model; a page opened straight from elsewhere (the relay sheet's
    // "Manage") starts it here. start() runs once.
    LaunchedEffect(viewModel) { viewModel.start() }
    val title = stringResource(page.titleRes)
    val back = { onBack.invoke(); Unit }
    val open = first as? Function1<Any?, Any?>
    when (page) {
        // The help page: its about section (the app's about text and links, the support options);
        // its frame is given the navigator its back action (KeyWriteAction 0) holds.
        SettingsPage.HELP -> CollectionsBuilderKt.HelpScreen(
            (onBack as KeyWriteAction).store, title, onBack, first as Function1<*, *>, null, currentComposer, 0,
        )
        SettingsPage.RELAYS -> Sections(page, title, back) { SettingsSectionsLambda(viewModel, open, 2.toByte()) }
        SettingsPage.MEDIA -> Sections(page, title, back) { SettingsSectionsLambda(viewModel, open, 0.toByte()) }
        SettingsPage.MESSAGES -> Sections(page, title, back) { SettingsPageContent(viewModel, 7.toByte()) }
        SettingsPage.SEARCH -> Sections(page, title, back) { SettingsPageContent(viewModel, 13.toByte()) }
        SettingsPage.NOTIFICATIONS -> Sections(page, title, back) { SettingsPageContent(viewModel, 8.toByte()) }
        SettingsPage.REACTIONS -> Sections(page, title, back) { SettingsPageContent(viewModel, 4.toByte()) }
        SettingsPage.TRANSLATION -> Sections(page, title, back) { SettingsPageContent(viewModel, 15.toByte()) }
        SettingsPage.APPEARANCE -> Sections(page, title, back) { SettingsPageContent(viewModel, 2.toByte()) }
        // The Account page (SettingsContent 0): first opens show-key (KeyWriteAction 1), second
        // leaves the settings once logged out (NavigationAction 16); its other accounts' add opens
        // the login host (AccountComponents.LocalAction).
        SettingsPage.ACCOUNT -> AccountComponents.Provide {
            Sections(page, title, back) { SettingsContent(viewModel, first as Action, second as Action, 0.toByte()) }
        }
        // The Privacy page (SettingsContent 3): first and second open the muted accounts and
        // threads (KeyWriteAction 2 and 3).
        SettingsPage.PRIVACY -> Sections(page, title, back) { SettingsContent(viewModel, first as Action, second as Action, 3.toByte()) }
        // The Monero page (SettingsContent 2): first opens monero-setup (KeyWriteAction 4), second
        // its watcher switch (5); the "Show tip amounts?" prompt over it where it applies.
        SettingsPage.MONERO -> {
            AmountsPrompt.Show(viewModel)
            Sections(page, title, back) { SettingsContent(viewModel, first as Action, second as Action, 2.toByte()) }
        }
    }
}

/** A page in the settings frame whose rows are the first commit's section body [body] makes. */
@Composable
private fun Sections(page: SettingsPage, title: String, back: () -> Unit, body: () -> Any) {
    e(page, title, back, null, { scope: ColumnScope, composer: Composer, _: Int ->
        runComposable(composer) {
            val content = remember { body() }
            scope.SectionBody(rememberComposableLambda(page.ordinal, true, content))
        }
    })
}

/** The theme mode (xw6) stored under ui.theme_mode in the account's settings, and its chooser. */
object ThemeModes {
    private val key = stringPreferencesKey("ui.theme_mode")

    /** The stored mode; a missing or unknown one is SYSTEM. */
    fun of(flows: SettingsFlows): Flow<xw6> =
        flows.section.store.settings.map { p -> xw6.values().firstOrNull { it.name == p[key] } ?: xw6.SYSTEM }.distinctUntilChanged()

    /** The segmented buttons (ScreenLambda tag 9) over the stored mode, each choice stored. */
    @Composable
    fun Chooser(viewModel: DirectMessagesViewModel) {
        val mode = remember(viewModel) { of(viewModel.settings) }.collectAsState(xw6.SYSTEM)
        val onSelect = remember(viewModel) {
            { chosen: Any? -> SettingWrites.putString(viewModel.viewModelScope, viewModel.settings.section.store, key.name, (chosen as xw6).name); Unit }
        }
        SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth().highlighted("settings-theme-mode").testTag("settings-theme-mode")) {
            @Suppress("UNCHECKED_CAST")
            (ScreenLambda(mode.value, onSelect, 9.toByte()) as Function3<SingleChoiceSegmentedButtonRowScope, Composer, Int, Any?>)
                .invoke(this, currentComposer, 0)
        }
    }
}

/** The row the route's focus names (HighlightKt's selected key) is marked. */
@Composable
private fun Modifier.highlighted(key: String): Modifier = HighlightKt.highlightIf(this, key, currentComposer)

/**
 * The custom translation server (setTranslateUrl): a blank entry clears it, a valid address is
 * stored normalized (TranslateConfig.isHostAllowed); answers whether the entry was taken.
 */
fun DirectMessagesViewModel.setTranslateUrl(url: String): Boolean {
    if (url.isNotBlank() && UrlNormalizer.normalizeUrl(url) == null) return false
    viewModelScope.launch { sessionInfo.isHostAllowed(url) }
    return true
}

/** The media server (setMediaServer, ui.media_server, which the uploads read): only a valid address is stored. */
fun DirectMessagesViewModel.setMediaServer(url: String): Boolean {
    val normalized = UrlNormalizer.normalizeUrl(url) ?: return false
    SettingWrites.putString(viewModelScope, settings.section.store, "ui.media_server", normalized)
    return true
}

/** The media server back at its default (the stored address removed; SetMediaServerAction 0, the field's reset). */
fun DirectMessagesViewModel.resetMediaServer(): Job =
    SettingWrites.edit(viewModelScope, settings.section.store) { it.remove(stringPreferencesKey("ui.media_server")) }

/** The search relays back at their defaults (RelayConfig3's search relays). */
fun DirectMessagesViewModel.resetSearchRelays(): Job = viewModelScope.launch {
    RelayList2.`update$default`(secondaryFeed, RelayConfig3.defaultRelayUrls, null, null, 6)
}

/** A relay put back into the account's relays at [index], with [mode] when given. */
fun DirectMessagesViewModel.restoreRelay(url: String, index: Int, mode: RelayMode?) {
    primaryFeed.setAt(index, primaryFeed.items, url)
    if (mode != null) setRelayMode(url, mode)
}

/** The relay's mode (read, write or both) among the relay modes the Relays page shows (selection). */
@Suppress("UNCHECKED_CAST")
fun DirectMessagesViewModel.setRelayMode(url: String, mode: RelayMode) {
    (mutableSelection as MutableStateFlow<Map<String, RelayMode>>).update { it + (url to mode) }
}

/** The article view's colours (setReaderSwatch): kept in the account's settings, where the article screen reads them. */
fun DirectMessagesViewModel.setReaderSwatch(swatch: ReaderSwatch) {
    SettingWrites.edit(viewModelScope, settings.section.store) { ReaderSwatch.store(it, swatch) }
}

/** The on-device translator app's status read again (TagCollector.appStatus). */
@Suppress("UNCHECKED_CAST")
fun DirectMessagesViewModel.refreshTranslatorStatus(): Job = viewModelScope.launch {
    (mutableTranslateMode as MutableStateFlow<TranslateMode>).value = navigator.appStatus().first()
}

/** A DM relay hint ("dm_missing", "dm_second") dismissed for good (WalletSetupManager's hint flags). */
fun DirectMessagesViewModel.dismissDmHint(key: String): Job = viewModelScope.launch {
    preferences.runSetup(context.currentSession().pubkey, key)
}
