/*
 * Detects each note's language, translates its text with protected segments kept intact, and
 * publishes a per-entry display state for the current target language. startJob runs detection
 * once per entry on the detector dispatcher, and refreshEntry then offers translation when the
 * detected language differs from the target. translateEntry later calls translateSegments, caches
 * successful results per language and shows them. Entry fields, the registry and selectedLanguage
 * are shared between coroutines and are changed under lock. The translator collected in init gates
 * display: while it is null, setResult shows NotOffered.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import java.util.Locale
import java.util.function.Supplier
import unnamed.ShownContent as ShownText
import unnamed.TranslationState.ShownText as Call

/** Translates notes, caching results per target language. */
class TranslationManager(
    preferredLanguage: TranslateConfig,
    languageDetector: LanguageDetector,
    outbox: Outbox
) {

    /**
     * The detector to determine the source language of the content.
     */
    val detector = languageDetector::detectLanguage

    /**
     * translateSegments sends its requests through the outbox by way of this runner, one text per
     * request.
     */
    val receiver = outbox

    /**
     * Supplies the current target language.
     */
    val recoveryContainer = Supplier { Locale.getDefault().language }

    /**
     * A scope that launches translation jobs.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The context that translation jobs are launched on.
     */
    val detectionContext = LanguageDetector.executor

    /**
     * Extracts protected segments from the text before it is translated.
     */
    val segmentProtector: (String) -> Shielded? = SpanTextUtils::protect

    /**
     * A synchronization lock to ensure thread-safe access to translation entries.
     */
    @JvmField val lock = Any()

    /**
     * Translation entries, kept in access order.
     */
    val registry = LinkedHashMap<String, TranslationEntry>(64, 0.75f, true)

    /** The registry under the name the translate controls (TranslateComposablesKt) read. */
    @JvmField val entries: MutableMap<String, TranslationEntry> = registry

    /**
     * The current translator; while it is null no translation is shown.
     */
    var helpProviderRef: Signer? = null

    /**
     * The target language that entries are currently shown in.
     */
    var selectedLanguage: String? = null

    /**
     * The current translation engine.
     */
    val engine = MutableStateFlow(TranslationEngine.initial)

    val translateState = MutableStateFlow<String?>(null)

    /**
     * Runs for the scope's lifetime, keeping helpProviderRef equal to the latest translator the
     * config emits.
     */
    init {
        scope.launch {
            preferredLanguage.translator.collect { translator ->
                synchronized(lock) {
                    helpProviderRef = translator
                    for (entry in registry.values) {
                        val state = entry.state
                        if (state is ShownText) setResult(entry, state)
                    }
                }
            }
        }
    }

    /**
     * Waits until the current engine is ready, moving on to a replacement engine if the wait is cancelled.
     */
    suspend fun ensureEngine() {
        var provider = engine.value
        while (true) {
            try {
                provider.awaitReady()
                return
            } catch (e: CancellationException) {
                // If the wait was cancelled but this coroutine is still active, the cancellation
                // came from the engine, so the loop waits for the flow to hold a different engine
                // and retries with it; if this coroutine itself was cancelled, ensureActive
                // rethrows.
                coroutineContext.ensureActive()
                engine.first { it != provider }
                provider = engine.value
            }
        }
    }

    /**
     * Updates the display state of a translation entry for the given target language.
     *
     * @param immediate If true, updates the entry even while a translation is in progress.
     */
    fun refreshEntry(entry: TranslationEntry, targetLanguage: String, immediate: Boolean) {
        // Example: detected "fr" with target "de" gives Offered("fr"); detected "de", or no
        // detected language, gives NotOffered.
        if (!entry.detected) return
        val detected = entry.detectedLanguage
        entry.sourceLanguage = if (detected == null || detected == targetLanguage) null else detected
        // Without immediate, an entry that is InProgress keeps its state, so a language change
        // does not hide the running translation.
        if (immediate || entry.state != InProgress) {
            val source = entry.sourceLanguage
            setResult(entry, if (source != null) Offered(source) else NotOffered)
        }
    }

    suspend fun translateEntry(
        entry: TranslationEntry,
        translator: Signer,
        text: String,
        sourceLanguage: String,
        targetLanguage: String
    ) {
        val translation = try {
            translateSegments(translator, text, sourceLanguage, targetLanguage)
        } catch (e: CancellationException) {
            // A cancelled job marks a translation that is still in progress as failed.
            synchronized(lock) {
                entry.job = null
                if (entry.state == InProgress) setResult(entry, Canceled)
            }
            throw e
        } catch (_: Exception) {
            // Any other failure becomes Canceled and is still committed below, so the entry does
            // not stay InProgress.
            Canceled
        }
        synchronized(lock) {
            entry.job = null
            // Only successful Call results are cached under the target language; failures are
            // shown but not kept.
            if (translation is Call) {
                entry.translations[targetLanguage] = translation
            }
            // If the selection moved while this ran, e.g. from "de" to "es", the "de" result stays
            // cached and the entry is refreshed for "es" instead; a null selection counts as a
            // match.
            val currentLanguage = selectedLanguage ?: targetLanguage
            if (currentLanguage == targetLanguage) {
                setResult(entry, translation)
            } else {
                refreshEntry(entry, currentLanguage, true)
            }
        }
    }

    /**
     * Commits a translation result to the entry and updates the UI.
     */
    fun setResult(entry: TranslationEntry, result: ShownText) {
        entry.state = result
        // state always records the result, so it is kept for later; display shows NotOffered while
        // no translator is set.
        entry.display.value = if (helpProviderRef == null) NotOffered else result
    }

    /**
     * Starts the job for an entry once.
     */
    fun startJob(entry: TranslationEntry) {
        lateinit var id: String
        var language: String? = null
        synchronized(lock) {
            // The started flag makes repeat calls return at once, so detection runs at most once
            // per entry; entry.text must be non-null here.
            if (entry.started) return
            entry.started = true
            id = entry.text!!
            language = entry.language
        }
        scope.launch(detectionContext) {
            val detected = detector(id, language)
            synchronized(lock) {
                entry.detectedLanguage = detected
                entry.detected = true
                // updateLanguage may first refresh every registry entry; here it runs inside the
                // lock.
                refreshEntry(entry, updateLanguage(), false)
            }
        }
    }

    /**
     * Reads the current target language and refreshes all entries when it changes.
     */
    fun updateLanguage(): String {
        val preferredLanguage = recoveryContainer.get()
        val previousLanguage = selectedLanguage
        if (preferredLanguage != previousLanguage) {
            selectedLanguage = preferredLanguage
            // The first call only records the language; later changes re-derive the offer state of
            // every entry, leaving InProgress ones untouched.
            if (previousLanguage != null) {
                for (entry in registry.values) {
                    refreshEntry(entry, preferredLanguage, false)
                }
            }
        }
        return preferredLanguage
    }

    /**
     * Translates a note's text while keeping its protected segments intact.
     */
    suspend fun translateSegments(
        translator: Signer,
        text: String,
        sourceLanguage: String,
        targetLanguage: String
    ): ShownText {
        // Text that the protector cannot split yields Canceled without sending any request.
        val segment = segmentProtector(text) ?: return Canceled

        val texts = listOf(segment.text)
        return when (val result = receiver.translate(translator, texts, sourceLanguage, targetLanguage)) {
            is OkResult -> {
                val translated = result.texts.firstOrNull() ?: return Canceled
                val segments = segment.segments
                val prefixes = segment.prefixes
                val suffixes = segment.suffixes
                val size = segments.size
                val used = BooleanArray(size)
                val parts = ArrayList<Any>()
                var start = 0
                // Each placeholder must name a distinct segment by its index.
                for (match in SpanTextUtils.TRANSLATION_TAG_PATTERN.findAll(translated)) {
                    val before = SpanTextUtils.prepareForTranslation(translated.substring(start, match.range.first)) ?: return Canceled
                    parts.add(before)
                    val index = match.groupValues[1].toIntOrNull() ?: return Canceled
                    // Example: with two segments, placeholders naming 0 then 1 build [before, 0,
                    // middle, 1, tail]; a repeated 0, an index of 2, or a missing 1 gives
                    // Canceled.
                    if (index < 0 || index >= segments.size || used[index]) return Canceled
                    used[index] = true
                    parts.add(index)
                    start = match.range.last + 1
                }
                val tail = SpanTextUtils.prepareForTranslation(translated.substring(start)) ?: return Canceled
                parts.add(tail)
                if (!used.all { it }) return Canceled
                // Single bracket characters are left out of the comparison.
                val expected = segments.filterNot { it.length == 1 && (it[0] == '\u27e6' || it[0] == '\u27e7') }
                // The restored text is accepted only if its protected segments equal the originals
                // in order; the second restore mode is tried only when it yields different text.
                val restored = SpanTextUtils.buildText(parts, segments, prefixes, suffixes, false)
                if (SpanTextUtils.extractTexts(restored) == expected) {
                    return Call(restored, translator.displayName())
                }
                val alternative = SpanTextUtils.buildText(parts, segments, prefixes, suffixes, true)
                if (alternative != restored && SpanTextUtils.extractTexts(alternative) == expected) {
                    return Call(alternative, translator.displayName())
                }
                Canceled
            }
            Unavailable,
            Timeout -> Canceled
            EngineClosed -> Closed
            Rejected -> Refused
            else -> Canceled
        }
    }

    companion object
}
