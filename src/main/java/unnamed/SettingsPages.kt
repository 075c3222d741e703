/*
 * The settings pages "settings/{page}?focus={focus}" draws (qm3 kind 14, RouteContentRenderer's
 * page dispatch over the NavController): each page's bar (back, the page's title) over its body,
 * on the settings view model the settings graph's entry holds. The page bodies RouteContentRenderer
 * calls (PageScreens.settingsPageWithActions, ComposeHelpers.settingsPageWithAction, ...) are held
 * nowhere in the build; the pages here arrange the parts the build holds: the Relays page the
 * account's relays (the view model's primaryFeed: adding one applies it to the running session,
 * an invalid address is refused with its message) and the relay-list block (ComposeBlockLambda
 * kind 5: adopt, publish as kind 10002, reset), the Help page CollectionsBuilderKt.HelpScreen
 * (the about section), the Privacy page the Tor switch (TorUiKt.TorSettingsRow), ask before
 * links, link previews, the client tag and the entries to the muted accounts and threads, the
 * Account page AccountPage's body, the Appearance page the theme mode's segmented buttons
 * (ScreenLambda tag 9, storing the mode under ui.theme_mode) and the accent picker (ComposeBlockLambda
 * kind 7), both followed by MainShell's theme; Messages the DM relays (saved and published as kind
 * 10050), Search the search relays, Notifications the message previews, Media the media server,
 * load on tap and blur, Translation the service and the custom server. Each switch writes the key
 * SettingsPageContent's rows write (the view model's setters). Each page stands in the settings
 * page frame (k56.e: the bar with back and title over the page's rows), with the route's focus as
 * the selected key (HighlightKt.highlightIf marks the row the settings search opened); a page
 * without parts in the build (Reactions: its quick reactions and proof-of-work pickers are held
 * nowhere) shows its frame only.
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
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.melneno.app.R
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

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
            @Suppress("UNCHECKED_CAST")
            CompositionLocalProvider((HighlightKt.selectedKeyLocal as ProvidableCompositionLocal<String?>) provides focus) {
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
        SettingsPage.RELAYS -> e(page, title, back, null, { scope: ColumnScope, composer: Composer, _: Int ->
            runComposable(composer) { scope.RelaysPage(viewModel, open) }
        })
        // The account page: its body is the account part's (AccountPage, SettingsContent variants 0 and 1).
        SettingsPage.ACCOUNT -> e(page, title, back, null, { _: ColumnScope, composer: Composer, _: Int ->
            AccountPage.body(viewModel, first as Function0<*>, second as Function0<*>, composer)
        })
        // The privacy page: the Tor switch (TorUiKt.TorSettingsRow over the shell's Tor state), the
        // link and client-tag switches (SettingsPageContent 9 and 10) and the muted lists' entries
        // (KeyWriteAction 2 and 3).
        SettingsPage.PRIVACY -> e(page, title, back, null, { _: ColumnScope, composer: Composer, _: Int ->
            TorUiKt.TorSettingsRow(0, composer)
            runComposable(composer) {
                Toggle(R.string.settings_ask_links, R.string.settings_ask_links_hint, viewModel.askLinks, "settings-ask-links") { viewModel.setAskLinks(it) }
                Toggle(R.string.settings_link_previews, R.string.settings_link_previews_hint, viewModel.linkPreviews, "settings-link-previews") { viewModel.setLinkPreviews(it) }
                Toggle(R.string.settings_client_tag, R.string.settings_client_tag_hint, viewModel.clientTag, "settings-client-tag") { viewModel.setClientTag(it) }
                Entry(R.string.mute_settings_title, "settings-muted", first as Function0<*>)
                Entry(R.string.settings_muted_threads, "settings-muted-threads", second as Function0<*>)
            }
        })
        // The messages page: the account's DM relays (SettingsPageContent 7's list, the archive feed).
        SettingsPage.MESSAGES -> e(page, title, back, null, { _: ColumnScope, composer: Composer, _: Int ->
            runComposable(composer) {
                Hint(R.string.settings_dm_relays_hint)
                DmRelayHint(viewModel)
                RelayEditor(viewModel.archiveFeed, "settings-dm-relay", R.string.settings_dm_relay_add)
            }
        })
        // The search page: the search relays (SettingsPageContent 13's list, the secondary feed).
        SettingsPage.SEARCH -> e(page, title, back, null, { _: ColumnScope, composer: Composer, _: Int ->
            runComposable(composer) {
                Hint(R.string.settings_search_relays_hint)
                RelayEditor(viewModel.secondaryFeed, "settings-search-relay", R.string.settings_relay_add)
            }
        })
        // The notifications page: what message notifications show (the view model's two setters).
        SettingsPage.NOTIFICATIONS -> e(page, title, back, null, { _: ColumnScope, composer: Composer, _: Int ->
            runComposable(composer) {
                val nameShown = remember(viewModel) { viewModel.mutedFlag.map { !(it as Boolean) } }
                val textShown = remember(viewModel) { viewModel.hiddenFlag.map { !(it as Boolean) } }
                Toggle(R.string.settings_dm_preview_name, null, nameShown, "settings-dm-preview-name") { viewModel.setDmPreviewName(it) }
                Toggle(R.string.settings_dm_preview_text, null, textShown, "settings-dm-preview-text") { viewModel.setDmPreviewText(it) }
            }
        })
        // The media page: the media server (SettingsPageContent 0), load on tap and blur (5).
        SettingsPage.MEDIA -> e(page, title, back, null, { _: ColumnScope, composer: Composer, _: Int ->
            runComposable(composer) {
                UrlField(
                    R.string.settings_media_server, viewModel.mediaServer, "settings-media-server", R.string.settings_media_server_invalid,
                ) { viewModel.setMediaServer(it) }
                Hint(R.string.settings_media_server_hint)
                Toggle(R.string.settings_media_on_tap, R.string.settings_media_on_tap_hint, viewModel.mediaOnTap, "settings-media-on-tap") { viewModel.setMediaOnTap(it) }
                Toggle(R.string.settings_media_blur, R.string.settings_media_blur_hint, viewModel.mediaBlur, "settings-media-blur") { viewModel.setBlurSensitive(it) }
                // The reactions row (SettingsSectionsLambda 1): the first five quick reactions, opening Reactions.
                val reactions = remember(viewModel) { QuickReactions.of(viewModel.settings) }.collectAsState(QuickReactions.defaults)
                d(title = stringResource(R.string.settings_quick_reactions), value = reactions.value.take(5).joinToString(" "), tag = "settings-open-reactions",
                    selected = false, focusKey = null, onClick = { open?.invoke(SettingsPage.REACTIONS) })
            }
        })
        // The translation page: the service (SettingsPageContent's default branch) and the custom server.
        SettingsPage.TRANSLATION -> e(page, title, back, null, { _: ColumnScope, composer: Composer, _: Int ->
            runComposable(composer) { Translation(viewModel) }
        })
        // The appearance page: the theme mode (system, light, dark, black).
        SettingsPage.APPEARANCE -> e(page, title, back, null, { _: ColumnScope, composer: Composer, _: Int ->
            runComposable(composer) {
                ThemeModes.Chooser(viewModel)
                ArticleView(viewModel)
            }
        })
        // part 29: the Monero page (page 6): MoneroSettingsPage's body (SettingsContent variant 2's parts).
        SettingsPage.MONERO -> e(page, title, back, null, { _: ColumnScope, composer: Composer, _: Int ->
            MoneroSettingsPage.body(viewModel, first as Function0<*>, second as Function0<*>, composer)
        })
        SettingsPage.REACTIONS -> e(page, title, back, null, { _: ColumnScope, composer: Composer, _: Int ->
            runComposable(composer) { ReactionsPage(viewModel) }
        })
    }
}

@Composable
private fun ColumnScope.RelaysPage(viewModel: DirectMessagesViewModel, open: Function1<Any?, Any?>?) {
    val list = viewModel.primaryFeed.state.collectAsState()
    val pending = viewModel.pendingTarget.collectAsState()
    val monero = viewModel.syncManager.state.collectAsState()
    Text(
        stringResource(R.string.settings_label_my_relays),
        style = MaterialTheme.typography.titleSmall,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
    RelayEditor(viewModel.primaryFeed, "settings-relay", R.string.settings_relay_add)
    Text(
        stringResource(R.string.settings_label_relay_list),
        style = MaterialTheme.typography.titleSmall,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
    @Suppress("UNCHECKED_CAST")
    (ComposeBlockLambda(viewModel, list, pending, monero, 5.toByte()) as Function3<ColumnScope, Composer, Int, Any?>)
        .invoke(this, currentComposer, 0)
    // The connections (SettingsPageContent 11): the authors' relays.
    Toggle(R.string.settings_author_relays, R.string.settings_author_relays_hint, viewModel.authorRelays, "settings-author-relays") { viewModel.setAuthorRelays(it) }
    // The other relay lists (SettingsSectionsLambda's default body): the DM and search relays' pages.
    Text(
        stringResource(R.string.settings_label_other_lists),
        style = MaterialTheme.typography.titleSmall,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
    val dm = viewModel.archiveFeed.state.collectAsState()
    val search = viewModel.secondaryFeed.state.collectAsState()
    d(title = stringResource(R.string.settings_dm_relays), value = (dm.value as RelayListState).relays.size.toString(), tag = "settings-open-dm-relays",
        selected = false, focusKey = null, onClick = { open?.invoke(SettingsPage.MESSAGES) })
    d(title = stringResource(R.string.settings_search_relays), value = (search.value as RelayListState).relays.size.toString(), tag = "settings-open-search-relays",
        selected = false, focusKey = null, onClick = { open?.invoke(SettingsPage.SEARCH) })
}

/**
 * The Reactions page: the quick reactions the note's reaction sheet offers (QuickReactions), each
 * with its remove button (one at least stays), and a field whose add puts an emoji at the end.
 */
@Composable
private fun ReactionsPage(viewModel: DirectMessagesViewModel) {
    val reactions = remember(viewModel) { QuickReactions.of(viewModel.settings) }.collectAsState(QuickReactions.defaults).value
    Hint(R.string.settings_reactions_hint)
    Text(
        stringResource(R.string.settings_quick_reactions),
        style = MaterialTheme.typography.titleSmall,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
    for (emoji in reactions) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp).testTag("settings-reaction-$emoji"), verticalAlignment = Alignment.CenterVertically) {
            Text(emoji, modifier = Modifier.weight(1f))
            if (reactions.size > 1) {
                IconButton(onClick = { QuickReactions.save(viewModel.viewModelScope, viewModel.settings, reactions - emoji) }, modifier = Modifier.testTag("settings-reaction-remove-$emoji")) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.action_close))
                }
            }
        }
    }
    val input = rememberSaveable { mutableStateOf("") }
    Row(Modifier.fillMaxWidth().highlighted("settings-reaction-input").padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(input.value, { input.value = it }, singleLine = true, modifier = Modifier.weight(1f).testTag("settings-reaction-input"))
        TextButton(
            onClick = {
                QuickReactions.save(viewModel.viewModelScope, viewModel.settings, QuickReactions.add(input.value, reactions))
                input.value = ""
            },
            enabled = input.value.isNotBlank(),
            modifier = Modifier.testTag("settings-reaction-add"),
        ) { Text(stringResource(R.string.action_add)) }
    }
}

/**
 * The DM relay hint (SettingsPageContent 7's card): while the account's DM relays lack the app's
 * message relay and the hint wasn't dismissed ("dm_missing", WalletSetupManager's hint flags), it
 * offers that relay: "Add" adds it to the DM relays (published as kind 10050), "Not now" dismisses it.
 */
@Composable
private fun DmRelayHint(viewModel: DirectMessagesViewModel) {
    val dismissed = viewModel.dmMissing.collectAsState().value as Boolean
    val relays = (viewModel.archiveFeed.state.collectAsState().value as RelayListState).relays.map { it.toString() }
    if (dismissed || DM_RELAY in relays) return
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).testTag("settings-dm-relay-hint")) {
        Text(DM_RELAY, style = MaterialTheme.typography.bodyMedium)
        Row {
            TextButton({ viewModel.archiveFeed.add(DM_RELAY) }, Modifier.testTag("settings-dm-relay-hint-add")) { Text(stringResource(R.string.dm_relay_hint_add)) }
            TextButton({ viewModel.viewModelScope.launch { viewModel.preferences.runSetup(viewModel.context.currentSession().pubkey, "dm_missing") } }, Modifier.testTag("settings-dm-relay-hint-dismiss")) {
                Text(stringResource(R.string.dm_relay_hint_dismiss))
            }
        }
    }
}

/** The app's message relay the DM relay hint offers. */
private const val DM_RELAY = "wss://relay.sample-app.example"

/** The theme mode (xw6) stored under ui.theme_mode in the account's settings, and its chooser (with the accent under it). */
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
        SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth().highlighted("settings-theme-mode").padding(horizontal = 16.dp).testTag("settings-theme-mode")) {
            @Suppress("UNCHECKED_CAST")
            (ScreenLambda(mode.value, onSelect, 9.toByte()) as Function3<SingleChoiceSegmentedButtonRowScope, Composer, Int, Any?>)
                .invoke(this, currentComposer, 0)
        }
        // The accent follows the mode on the page (SettingsPageContent 2's sections).
        Accent(viewModel)
    }
}

/**
 * The article view (SettingsPageContent 3's section): its text size, the text zoom, one button a
 * level of ZoomLevels (90 % to 150 %), which setReaderTextStep stores.
 */
@Composable
private fun ArticleView(viewModel: DirectMessagesViewModel) {
    val level = remember(viewModel) { ZoomPreferences.level(viewModel.settings) }.collectAsState(ZoomPreferences.DEFAULT_LEVEL).value
    Text(
        stringResource(R.string.settings_article_view),
        style = MaterialTheme.typography.titleSmall,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
    SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth().highlighted("settings-article-view").padding(horizontal = 16.dp).testTag("settings-article-view")) {
        for (step in 0..ZoomLevels.maxIndex) {
            SegmentedButton(
                selected = step == level,
                onClick = { viewModel.setReaderTextStep(step) },
                shape = SegmentedButtonDefaults.itemShape(step, ZoomLevels.maxIndex + 1),
                modifier = Modifier.testTag("settings-text-zoom-$step"),
            ) { Text("${(ZoomPreferences.scale(step) * 100).roundToInt()} %") }
        }
    }
}

/**
 * One relay list's editor (RelayList2: the account's, the DM or the search relays): its relays,
 * each with a remove button, and an address field whose add refuses an invalid address with its
 * message. Rows are tagged [tag] plus the address, the field [tag]-input.
 */
@Composable
private fun RelayEditor(list: RelayList2, tag: String, addLabel: Int) {
    val state = list.state.collectAsState()
    for (url in (state.value as RelayListState).relays.map { it.toString() }) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp).testTag("$tag-$url"), verticalAlignment = Alignment.CenterVertically) {
            Text(url, modifier = Modifier.weight(1f))
            IconButton(onClick = { list.remove(url) }, modifier = Modifier.testTag("$tag-remove-$url")) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.action_close))
            }
        }
    }
    val input = rememberSaveable { mutableStateOf("") }
    val invalid = remember { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth().highlighted("$tag-input").padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            input.value,
            { input.value = it; invalid.value = false },
            label = { Text(stringResource(addLabel)) },
            isError = invalid.value,
            singleLine = true,
            modifier = Modifier.weight(1f).testTag("$tag-input"),
        )
        TextButton(
            onClick = {
                val url = input.value.trim().trimEnd('/')
                if (RelayUrls.isValid(url)) {
                    list.add(url)
                    input.value = ""
                } else {
                    invalid.value = true
                }
            },
            modifier = Modifier.testTag("$tag-add"),
        ) { Text(stringResource(R.string.settings_relay_add)) }
    }
    if (invalid.value) {
        Text(
            stringResource(R.string.settings_relay_invalid),
            color = MaterialTheme.colorScheme.error,
            modifier = Modifier.padding(horizontal = 16.dp).testTag("$tag-invalid"),
        )
    }
}

/** The row the route's focus names (HighlightKt's selected key) is marked. */
@Composable
private fun Modifier.highlighted(key: String): Modifier = HighlightKt.highlightIf(this, key, currentComposer)

/** A settings switch over its stored value ([value]), tagged with its catalogue id. */
@Composable
private fun Toggle(title: Int, hint: Int?, value: Flow<*>, tag: String, onChange: (Boolean) -> Unit) {
    val on = (if (value is StateFlow<*>) value.collectAsState() else value.collectAsState(null)).value == true
    ListItem(
        headlineContent = { Text(stringResource(title)) },
        supportingContent = hint?.let { { Text(stringResource(it)) } },
        trailingContent = { Switch(checked = on, onCheckedChange = null) },
        modifier = Modifier.highlighted(tag).toggleable(on, role = Role.Switch, onValueChange = onChange).testTag(tag),
    )
}

/** An entry to another screen (its route), shown while the graph registers that route. */
@Composable
private fun Entry(title: Int, tag: String, onClick: Function0<*>) {
    @Suppress("UNCHECKED_CAST")
    val focused = (HighlightKt.selectedKeyLocal as ProvidableCompositionLocal<String?>).current == tag
    d(title = stringResource(title), tag = tag, selected = focused, focusKey = null, onClick = {
        onClick.invoke()
    })
}

@Composable
private fun Hint(text: Int) {
    Text(
        stringResource(text),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
    )
}

/**
 * An address setting's field: shows the stored address, stores each valid entry ([onChange]
 * answers whether it was), and shows [invalidText] while the entry is refused.
 */
@Composable
private fun UrlField(label: Int, value: StateFlow<*>, tag: String, invalidText: Int, onChange: (String) -> Boolean) {
    val stored = value.collectAsState().value as String
    val input = remember(stored) { mutableStateOf(stored) }
    val invalid = remember { mutableStateOf(false) }
    OutlinedTextField(
        input.value,
        { input.value = it; invalid.value = !onChange(it) },
        label = { Text(stringResource(label)) },
        isError = invalid.value,
        singleLine = true,
        modifier = Modifier.fillMaxWidth().highlighted(tag).padding(horizontal = 16.dp).testTag(tag),
    )
    if (invalid.value) {
        Text(
            stringResource(invalidText),
            color = MaterialTheme.colorScheme.error,
            modifier = Modifier.padding(horizontal = 16.dp).testTag("$tag-invalid"),
        )
    }
}

/** The accent picker (ComposeBlockLambda kind 7) over the stored accent, theme mode and hue. */
@Composable
private fun Accent(viewModel: DirectMessagesViewModel) {
    val accent = remember(viewModel) { viewModel.settings.accent }.collectAsState(AccentStyle.MONO)
    val theme = viewModel.themeMode.collectAsState()
    val hue = remember(viewModel) { viewModel.settings.customHue }.collectAsState(200f)
    Column(Modifier.fillMaxWidth().highlighted("settings-accent").testTag("settings-accent")) {
        @Suppress("UNCHECKED_CAST")
        (ComposeBlockLambda(viewModel, accent, theme, hue, 7.toByte()) as Function3<ColumnScope, Composer, Int, Any?>)
            .invoke(this, currentComposer, 0)
    }
}

/**
 * The translation service (on this device, the app's server, a custom server) and, for a custom
 * one, its address; both stored where TranslateConfig reads them (translate.mode and
 * translate.custom_url), which the translator TranslationManager follows names.
 */
@Composable
private fun Translation(viewModel: DirectMessagesViewModel) {
    val mode = viewModel.translateSetting.collectAsState().value as TranslateSetting
    Column(Modifier.fillMaxWidth().highlighted("settings-translate-mode").testTag("settings-translate-mode")) {
        Text(
            stringResource(R.string.settings_translate_service),
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
        for ((setting, label) in listOf(
            TranslateSetting.DEVICE to R.string.settings_translate_hint_device,
            TranslateSetting.MELNENO to R.string.app_name,
            TranslateSetting.CUSTOM to R.string.settings_translate_custom,
        )) {
            ListItem(
                headlineContent = { Text(stringResource(label)) },
                leadingContent = { RadioButton(selected = mode == setting, onClick = null) },
                modifier = Modifier.selectable(mode == setting, role = Role.RadioButton) {
                    viewModel.viewModelScope.launch { viewModel.sessionInfo.setMode(setting) }
                }.testTag("translate-mode-" + setting.name.lowercase(Locale.ROOT)),
            )
        }
    }
    if (mode != TranslateSetting.DEVICE) Hint(R.string.settings_translate_hint)
    if (mode == TranslateSetting.CUSTOM) {
        UrlField(R.string.settings_translate_custom, viewModel.translateUrl, "settings-translate-server", R.string.settings_media_server_invalid) {
            viewModel.setTranslateUrl(it)
        }
    }
}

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
