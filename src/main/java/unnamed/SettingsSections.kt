/*
 * The parts the settings pages' section bodies (SettingsPageContent, SettingsSectionsLambda,
 * SettingsContent) hand their values to, written from those calls: the scope a section gives its
 * body (ComposeScope), the bodies they nest (ArticleThemeLambda, ValuePickerContent), the relay
 * editors (RelaySettingsKt.dmRelayEditor; ComposeHelpers.relayEditor), the article view's colours
 * and text size (NullSafeStrings.readerSettings over ReaderSwatchState), the language section, and the
 * callbacks they remember (RelayActionLambda, DmHintLambda, NavigateLambda, RelaySuggestionLambda,
 * DirectMessageTask). The composables lay out material3's parts; the rows carry the tags the
 * settings search marks (HighlightKt).
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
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
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.melneno.app.R
import com.melneno.app.ui.article.ReaderSwatch
import com.melneno.nostr.model.RelayMode
import kotlin.coroutines.Continuation
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The scope a settings section hands its body: the section's column. */
class ComposeScope(scope: ColumnScope) : ColumnScope by scope

/** Runs a section body (a ComposableLambda over a ComposeScope) in [scope]. */
@Composable
internal fun ColumnScope.SectionBody(content: Any) {
    content.asFunction<Function3<Any?, Composer, Int, Any?>>().invoke(ComposeScope(this), currentComposer, 0)
}

/** The theme's muted text colour, as the settings hints read it from DimensionKey.local. */
class DimensionState(@JvmField val secondaryColor: Long)

/**
 * The article view's settings as the Appearance page reads them (ReaderSwatchDefaults.local): the
 * app's theme mode ([mode]), the reader's own dark choice ([darkMode], null: as the app), the
 * text zoom level ([textStep], ZoomLevels' index) and the reader's colours ([swatch]).
 */
class ReaderSwatchState(
    @JvmField val mode: xw6, @JvmField val darkMode: Boolean?, @JvmField val textStep: Int, @JvmField val swatch: ReaderSwatch = ReaderSwatch.SYSTEM,
)

object ReaderSwatchDefaults {
    @JvmField
    val local = staticCompositionLocalOf { ReaderSwatchState(xw6.SYSTEM, null, ZoomPreferences.DEFAULT_LEVEL) }

    /** Whether [mode] draws dark: dark and black always, system as the device. */
    @JvmStatic
    fun isDark(mode: xw6, composer: Composer): Boolean = composed(composer) {
        when (mode) {
            xw6.SYSTEM -> isSystemInDarkTheme()
            xw6.LIGHT -> false
            else -> true
        }
    }
}

private fun <T> composed(composer: Composer, content: @Composable () -> T): T = (content as (Composer, Int) -> T)(composer, 0)

object NullSafeStrings {
    /**
     * The article view's section: its colours, one button a ReaderSwatch ([onSwatch] storing the
     * chosen one), and its text size, the text zoom, one button a level of ZoomLevels (90 % to
     * 150 %), [onTextStep] storing the chosen level.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun readerSettings(
        source: ReaderSwatchState, dark: Boolean, onSwatch: Function1<*, *>, onTextStep: Function1<*, *>, modifier: Modifier,
        composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        SingleChoiceSegmentedButtonRow(modifier.fillMaxWidth().testTag("settings-reader-swatch")) {
            ReaderSwatch.entries.forEachIndexed { index, swatch ->
                SegmentedButton(
                    selected = swatch == source.swatch,
                    onClick = { onSwatch.asFunction<Function1<Any?, Any?>>().invoke(swatch) },
                    shape = SegmentedButtonDefaults.itemShape(index, ReaderSwatch.entries.size),
                    modifier = Modifier.testTag("settings-reader-swatch-" + swatch.name.lowercase()),
                ) { Text(stringResource(swatch.label)) }
            }
        }
        SingleChoiceSegmentedButtonRow(modifier.fillMaxWidth().testTag("settings-article-view")) {
            for (step in 0..ZoomLevels.maxIndex) {
                SegmentedButton(
                    selected = step == source.textStep,
                    onClick = { onTextStep.asFunction<Function1<Any?, Any?>>().invoke(step) },
                    shape = SegmentedButtonDefaults.itemShape(step, ZoomLevels.maxIndex + 1),
                    modifier = Modifier.testTag("settings-text-zoom-$step"),
                ) { Text("${(ZoomPreferences.scale(step) * 100).roundToInt()} %") }
            }
        }
    }

    /** The Privacy page's header: the Tor switch (TorUiKt.TorSettingsRow). */
    @JvmField
    val empty: Function3<Any?, Composer, Int, Unit> = { _, composer, _ -> TorUiKt.TorSettingsRow(0, composer) }
}

/** The Appearance page's language section: the app's language apart from the system's (ExternalAppAction 2). */
object LanguageSettingsContent {
    @JvmField
    val content: Function3<Any?, Composer, Int, Unit> = { _, composer, _ ->
        runComposable(composer) {
            val context = LocalContext.current
            Text(
                stringResource(R.string.settings_language_text),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            TextButton({ ExternalAppAction(context, 2.toByte()).invoke() }, Modifier.testTag("appearance-language")) {
                Text(stringResource(R.string.settings_language_button))
            }
        }
    }
}

/**
 * Section bodies over the settings view model and one of its states: kind 0 the theme mode
 * (ScreenLambda tag 9's segmented buttons, storing ThemeModes' mode; the state is the accent's,
 * which the section beside it draws), kind 1 the Reactions page's card (the quick reactions, each
 * with its remove button, one at least staying, and the field whose add puts an emoji at the end).
 */
class ArticleThemeLambda(
    @JvmField val viewModel: DirectMessagesViewModel, @JvmField val state: State<*>, @JvmField val kind: Byte,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = runComposable(composer) {
        if (kind.toInt() == 0) ThemeModes.Chooser(viewModel) else ReactionsCard(viewModel, state.value as List<String>)
    }
}

@Composable
private fun ReactionsCard(viewModel: DirectMessagesViewModel, reactions: List<String>) {
    Text(stringResource(R.string.settings_quick_reactions), style = MaterialTheme.typography.titleSmall)
    for (emoji in reactions) {
        Row(Modifier.fillMaxWidth().testTag("settings-reaction-$emoji"), verticalAlignment = Alignment.CenterVertically) {
            Text(emoji, modifier = Modifier.weight(1f))
            if (reactions.size > 1) {
                IconButton(
                    onClick = { QuickReactions.save(viewModel.viewModelScope, viewModel.settings, reactions - emoji) },
                    modifier = Modifier.testTag("settings-reaction-remove-$emoji"),
                ) { Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.action_close)) }
            }
        }
    }
    val input = rememberSaveable { mutableStateOf("") }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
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
 * The expandable rows' pickers over a stored number of bits of proof of work (0 to 24, the most the
 * publisher applies): kind 0 the feed filter (ui.pow_filter_bits), 2 the notes' own proof of work
 * (ui.pow_bits, which the publisher reads); kind 1 the GIF switch (ui.gif_mode, on or off).
 */
class ValuePickerContent(
    @JvmField val viewModel: DirectMessagesViewModel, @JvmField val state: State<*>, @JvmField val kind: Byte,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = runComposable(composer) {
        val store = viewModel.settings.section.store
        if (kind.toInt() == 1) {
            val on = state.value != "off"
            Row(Modifier.fillMaxWidth().testTag("settings-gif-switch"), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.settings_gif_hint), modifier = Modifier.weight(1f))
                Switch(on, { SettingWrites.putString(viewModel.viewModelScope, store, "ui.gif_mode", if (it) "on" else "off") })
            }
            return@runComposable
        }
        val key = if (kind.toInt() == 0) "ui.pow_filter_bits" else "ui.pow_bits"
        val bits = (state.value as Number).toInt()
        Text("$bits", modifier = Modifier.testTag("settings-pow-value-$kind"))
        Slider(
            value = bits.toFloat(),
            onValueChange = { SettingWrites.putInt(viewModel.viewModelScope, store, key, it.roundToInt()) },
            valueRange = 0f..24f,
            steps = 23,
            modifier = Modifier.testTag("settings-pow-slider-$kind"),
        )
    }
}

/** The relay lists the settings suggest (DefaultRelays.ALL) and the defaults (list): the first commit names none. */
object DefaultRelays {
    @JvmField val list: List<String> = RelayRouter.DEFAULT_RELAYS
    @JvmField val ALL: List<RelaySuggestion> = emptyList()
}

/** A suggested relay: its address and the fee it asks (null: free). */
class RelaySuggestion(@JvmField val url: String, @JvmField val fee: String?)

/** The Relays page's suggestions' add (kind 0): the suggestion's relay joins the account's relays. */
class RelaySuggestionLambda(@JvmField val viewModel: DirectMessagesViewModel, @JvmField val kind: Byte) : Function1<Any?, Unit> {
    override fun invoke(suggestion: Any?) {
        viewModel.primaryFeed.add((suggestion as RelaySuggestion).url)
    }
}

/** The relay editors' remove and move (each given a relay and its index): kinds 0 and 1 the DM relays, 3 the search relays. */
class RelayActionLambda(@JvmField val viewModel: DirectMessagesViewModel, @JvmField val kind: Byte) : Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when (kind.toInt()) {
            0 -> viewModel.archiveFeed.remove(first as String)
            1 -> viewModel.archiveFeed.move((first as Number).toInt(), (second as Number).toInt())
            3 -> viewModel.secondaryFeed.remove(first as String)
            else -> throw IllegalStateException("RelayActionLambda: no creator makes kind $kind")
        }
    }
}

/** The Relays page's remove (kind 2): the relay leaves the account's relays. */
class DmHintLambda(@JvmField val viewModel: DirectMessagesViewModel, @JvmField val kind: Byte) : Function2<Any?, Any?, Unit> {
    override fun invoke(url: Any?, index: Any?) {
        viewModel.primaryFeed.remove(url as String)
    }
}

/** A row's opening of another settings page through the page's navigation: kind 0 Reactions, 7 Messages, 8 Search. */
class NavigateLambda(@JvmField val onNavigate: Function1<Any?, Any?>, @JvmField val kind: Byte) : Function0<Unit> {
    override fun invoke() {
        onNavigate.invoke(
            when (kind.toInt()) {
                0 -> SettingsPage.REACTIONS
                7 -> SettingsPage.MESSAGES
                else -> SettingsPage.SEARCH
            },
        )
    }
}

/** DirectMessagesViewModel.setRelayMode's work (kind 13): the relay is read, written or both from now on. */
class DirectMessageTask(
    @JvmField val viewModel: DirectMessagesViewModel, @JvmField val url: String, @JvmField val mode: RelayMode,
    continuation: Continuation<*>?, @JvmField val kind: Byte,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        viewModel.setRelayMode(url, mode)
        return Unit
    }
}

object RelaySettingsKt {
    /** The app's message relay the DM relay hint offers (the one SettingsPageContent 7 looks for). */
    const val APP_DM_RELAY = "wss://relay.sample-app.example"

    /**
     * The Messages page's DM relays: the hint, the offer of the app's message relay while
     * [showMissingHint] ("Add" adds it, "Not now" dismisses it for good, dm_missing), the note
     * while the list holds one relay ([showSingleHint], dismissed as dm_second), and the list's
     * editor (relays tagged settings-dm-relay-<url>, the field settings-dm-relay-input).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun dmRelayEditor(
        state: RelayListState, onAdd: Function1<*, *>, onRemove: Function2<*, *, *>, onMove: Function2<*, *, *>,
        showMissingHint: Boolean, showSingleHint: Boolean, onReplace: Function2<*, *, *>, dismiss: Function1<*, *>,
        composer: Composer, changed: Int,
    ) = runComposable(composer) {
        Hint(R.string.settings_dm_relays_hint)
        val add = onAdd.asFunction<Function1<Any?, Any?>>()
        val dismissHint = dismiss.asFunction<Function1<Any?, Any?>>()
        if (showMissingHint) {
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp).testTag("settings-dm-relay-hint")) {
                Text(APP_DM_RELAY, style = MaterialTheme.typography.bodyMedium)
                Row {
                    TextButton({ add.invoke(APP_DM_RELAY) }, Modifier.testTag("settings-dm-relay-hint-add")) { Text(stringResource(R.string.dm_relay_hint_add)) }
                    TextButton({ dismissHint.invoke("dm_missing") }, Modifier.testTag("settings-dm-relay-hint-dismiss")) {
                        Text(stringResource(R.string.dm_relay_hint_dismiss))
                    }
                }
            }
        } else if (showSingleHint) {
            Row(Modifier.fillMaxWidth().testTag("settings-dm-relay-single"), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.settings_dm_relays_sub), modifier = Modifier.weight(1f))
                TextButton({ dismissHint.invoke("dm_second") }) { Text(stringResource(R.string.dm_relay_hint_dismiss)) }
            }
        }
        RelayEditorBody(state.urls, state.error, onAdd, onRemove, "settings-dm-relay", null, R.string.settings_dm_relay_add)
    }
}

@Composable
internal fun Hint(text: Int) {
    Text(
        stringResource(text),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.padding(vertical = 4.dp),
    )
}

/**
 * One relay list's editor: its relays (each tagged [tag]-<url>, with the mode [modes] gives it, its
 * mode menu where [onMode] takes a change, and a remove button, [onRemove] given the relay and its index), and the address field ([tag]-input)
 * whose add hands the entry to [onAdd]; the field empties once the relay was added, and [error]
 * (the list's refusal, e.g. an invalid address) shows under it ([tag]-invalid).
 */
@Composable
internal fun RelayEditorBody(
    urls: List<*>, error: ErrorCode?, onAdd: Function1<*, *>, onRemove: Function2<*, *, *>, tag: String, modes: Map<*, *>?, addLabel: Int,
    onMode: Function2<*, *, *>? = null,
) {
    urls.forEachIndexed { index, item ->
        val url = item.toString()
        Row(Modifier.fillMaxWidth().testTag("$tag-$url"), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(url)
                val mode = modes?.get(url) as RelayMode?
                if (mode != null && onMode == null) {
                    Text(stringResource(RelayEditorParts.modeLabel(mode)), style = MaterialTheme.typography.bodySmall)
                }
            }
            // The relay's mode menu (a relay the modes don't name is read and written).
            if (modes != null && onMode != null) {
                ComposeHelpers.modeSetting(url, modes[url] as RelayMode? ?: RelayMode.BOTH, onMode, currentComposer, 0)
            }
            IconButton(onClick = { onRemove.asFunction<Function2<Any?, Any?, Any?>>().invoke(url, index) }, modifier = Modifier.testTag("$tag-remove-$url")) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.action_close))
            }
        }
    }
    val input = rememberSaveable { mutableStateOf("") }
    Row(Modifier.fillMaxWidth().then(HighlightKt.highlightIf(Modifier, "$tag-input", currentComposer)), verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            input.value,
            { input.value = it },
            label = { Text(stringResource(addLabel)) },
            isError = error != null,
            singleLine = true,
            modifier = Modifier.weight(1f).testTag("$tag-input"),
        )
        TextButton(
            onClick = { if (onAdd.asFunction<Function1<Any?, Any?>>().invoke(input.value) == true) input.value = "" },
            modifier = Modifier.testTag("$tag-add"),
        ) { Text(stringResource(R.string.settings_relay_add)) }
    }
    if (error != null) {
        Text(
            stringResource(error.id, *error.args.map { it as Any }.toTypedArray()),
            color = MaterialTheme.colorScheme.error,
            modifier = Modifier.testTag("$tag-invalid"),
        )
    }
}

object RelayEditorParts {
    /** The label of a relay's [mode]. */
    fun modeLabel(mode: RelayMode): Int = when (mode) {
        RelayMode.READ -> R.string.relay_mode_read
        RelayMode.WRITE -> R.string.relay_mode_write
        RelayMode.BOTH -> R.string.relay_mode_both
    }
}

/** The Relays page's suggested relays (none while DefaultRelays.ALL is empty), each with its add. */
@Composable
internal fun RelaySuggestionsBody(suggestions: List<*>, onAdd: Function1<*, *>) {
    if (suggestions.isEmpty()) return
    Hint(R.string.settings_suggested_relays_hint)
    for (item in suggestions) {
        val suggestion = item as RelaySuggestion
        Row(Modifier.fillMaxWidth().testTag("settings-suggested-${suggestion.url}"), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(suggestion.url)
                if (suggestion.fee != null) Text(stringResource(R.string.settings_suggested_relay_fee, suggestion.fee), style = MaterialTheme.typography.bodySmall)
            }
            TextButton({ onAdd.asFunction<Function1<Any?, Any?>>().invoke(suggestion) }) { Text(stringResource(R.string.settings_relay_add)) }
        }
    }
}

/** The settings pages' text buttons (ButtonsKt.textButton's form). */
object TextButtons {
    @JvmStatic
    fun textButton(
        onClick: Function0<*>, modifier: Modifier, enabled: Boolean, shape: androidx.compose.ui.graphics.Shape?, colors: Any?, padding: Any?,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = ButtonsKt.textButton(onClick, modifier, enabled, shape, colors, padding, content, composer, changed, defaults)
}

/** The Search page's reset button's label. */
object BaseUpdater {
    @JvmField
    val resetLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.settings_search_relays_reset)) }
}
