/*
 * The translate controls' handle, as TranslateComposablesKt reads it from RelayPoolLocal: the
 * TranslationManager the note rows register their texts with, the translation settings, and the
 * state of the consent prompt. A note is translated on the reader's request (translate); until
 * the reader has consented to send note text to the translation server, the request opens the
 * consent prompt instead (textFlow holds what the prompt is for), and consenting translates the
 * note it was opened for. The reader can also turn to the on-device translator app (useDevice),
 * whose state modeFlow reports, or switch between a translation and the original text.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class RelayPoolHandle(
    @JvmField val translation: TranslationManager,
    private val config: TranslateConfig,
    private val scope: CoroutineScope,
    /** The on-device translator app: missing, too old, or ready. */
    @JvmField val modeFlow: StateFlow<TranslateMode>,
) {
    /**
     * What the open consent prompt asks about: "article" for an article's text, "note" for a
     * note's; null while no prompt is open.
     */
    @JvmField
    val textFlow = MutableStateFlow<String?>(null)

    /** The translation server the prompt names (its host); null until the settings are read. */
    @JvmField
    val languageFlow: StateFlow<String?> = config.hostFlow.stateIn(scope, SharingStarted.Eagerly, null)

    /** The note the consent prompt was opened for; it is translated once the reader consents. */
    @Volatile
    private var pendingId: String? = null

    /**
     * Translates the note registered under [eventId] into the current target language: a
     * translation made before for that language is shown again at once; otherwise the entry shows
     * the progress and the manager's translateEntry runs in its scope. Without a translator (no
     * consent yet) the consent prompt opens instead. A note whose language matches the target, or
     * whose translation is already running, is left as it is.
     */
    fun translate(eventId: String) {
        val translator = translation.helpProviderRef
        if (translator == null) {
            pendingId = eventId
            textFlow.value = "note"
            return
        }
        synchronized(translation.lock) {
            val entry = translation.entries[eventId] ?: return
            val text = entry.text ?: return
            val source = entry.sourceLanguage ?: return
            if (entry.job != null) return
            val target = translation.selectedLanguage ?: translation.updateLanguage()
            if (source == target) return
            val cached = entry.translations[target]
            if (cached != null) {
                translation.setResult(entry, cached)
                return
            }
            translation.setResult(entry, TranslationState.Loading)
            // The job clears itself under the same lock, which this block holds until it is stored.
            entry.job = translation.scope.launch { translation.translateEntry(entry, translator, text, source, target) }
        }
    }

    /** Shows the original text of a translated note; the translation stays kept. */
    fun showOriginal(eventId: String) {
        synchronized(translation.lock) {
            val entry = translation.entries[eventId] ?: return
            val shown = entry.state as? TranslationState.ShownText ?: return
            translation.setResult(entry, TranslationState.Untranslated(shown))
        }
    }

    /** Shows the kept translation of a note the reader turned back to its original. */
    fun showTranslation(eventId: String) {
        synchronized(translation.lock) {
            val entry = translation.entries[eventId] ?: return
            val original = entry.state as? TranslationState.Untranslated ?: return
            translation.setResult(entry, original.translation)
        }
    }

    /**
     * The reader consents to sending note text to the server: the consent is stored, the prompt
     * closes, and the note it was opened for is translated once the manager follows the server.
     */
    fun consent() {
        val id = pendingId
        pendingId = null
        textFlow.value = null
        scope.launch {
            config.giveConsent()
            if (id != null) {
                // The manager takes the translator up in its own collector; the note is
                // translated once it has (a manager that never does leaves the note as it is).
                val ready = withTimeoutOrNull(5_000L) {
                    config.translator.first { it != null }
                    while (translation.helpProviderRef == null) delay(50L)
                }
                if (ready != null) translate(id)
            }
        }
    }

    /** Closes the prompt without consent; nothing is sent. */
    fun dismissConsent() {
        pendingId = null
        textFlow.value = null
    }

    /** Closes the prompt and chooses the on-device translator app in the settings instead. */
    fun useDevice() {
        pendingId = null
        textFlow.value = null
        scope.launch { config.setMode(TranslateSetting.DEVICE) }
    }
}

/**
 * The handle the shell provides to its screens as TranslateComposablesKt.RelayPoolLocal: the app
 * graph's translation manager and settings, the on-device translator app's state, and the scope of
 * the shell's composition.
 */
@androidx.compose.runtime.Composable
fun rememberRelayPoolHandle(): RelayPoolHandle? {
    val context = androidx.compose.ui.platform.LocalContext.current
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    return androidx.compose.runtime.remember(context, scope) {
        val app = context.applicationContext as? com.melneno.app.MelnenoApp ?: return@remember null
        val graph = app.generatedComponent() as AppComponent
        val modes = (graph.tagCollectorProvider.get() as TagCollector).appStatus()
        RelayPoolHandle(
            graph.translationManagerProvider.get() as TranslationManager, graph.translateConfigProvider.get() as TranslateConfig,
            scope, modes.stateIn(scope, SharingStarted.Eagerly, TranslateMode.MISSING),
        )
    }
}
