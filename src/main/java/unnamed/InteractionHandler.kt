/*
 * The article screen's translation helper (ThreadViewModel builds it from the translation settings,
 * the language detector and the translation client, in the view model's scope): once an article is
 * selected it registers the article's text under its event id and starts detecting its language on
 * the detector's dispatcher, so the translate control can offer a translation. It loads one article:
 * ThreadViewModel3 starts it only while [current] is unset.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class InteractionHandler(
    config: TranslateConfig,
    detector: LanguageDetector,
    client: Outbox,
    @JvmField val scope: CoroutineScope,
) {
    /** The translations of the screen's texts. */
    @JvmField val translation = TranslationManager(config, detector, client)

    /** Where loading runs: the language detector's dispatcher. */
    @JvmField val context: CoroutineContext = LanguageDetector.executor

    /** The article being loaded or shown; null before the first selection. */
    @JvmField var current: ResolvedNote? = null

    /** The article's participants (author, then the commenters) at its selection. */
    @JvmField var pubkeys: List<String> = emptyList()

    /**
     * Registers [resolved]'s text for translation and starts its language detection when a
     * translator is set (the translate control starts it later otherwise); [participants] are kept
     * as [pubkeys].
     */
    fun load(resolved: ResolvedNote, participants: List<String>) {
        pubkeys = participants
        val event = resolved.event
        val manager = translation
        var start = false
        val entry = synchronized(manager.lock) {
            val entry = manager.entries.getOrPut(event.id) { TranslationEntry() }
            // Only the first registration stores the text, as the translate control does.
            if (entry.value == null) {
                entry.value = event.content
                start = manager.helpProviderRef != null
            }
            entry
        }
        if (start) manager.startJob(entry)
    }
}
