/*
 * One note's translation state in TranslationManager: its text (value) and declared language
 * (label), whether detection has started and finished and what it found, the state and what is
 * shown (flow), the running translation job and the translations made so far per target language.
 * TranslateComposablesKt reads the fields by their Java names; TranslationManager by text,
 * language and display.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class TranslationEntry(
    @JvmField var value: String? = null,
    @JvmField var label: String? = null,
) {
    @JvmField var started = false
    @JvmField var detected = false
    @JvmField var detectedLanguage: String? = null
    @JvmField var sourceLanguage: String? = null
    @JvmField var state: ShownContent = NotOffered
    @JvmField val flow = MutableStateFlow<ShownContent>(NotOffered)
    @JvmField var job: Job? = null
    @JvmField val translations = HashMap<String, TranslationState.ShownText>()

    /** The note's text. */
    var text: String?
        get() = value
        set(text) {
            value = text
        }

    /** The note's declared language. */
    var language: String?
        get() = label
        set(language) {
            label = language
        }

    /** What the note's translation line shows. */
    val display: MutableStateFlow<ShownContent>
        get() = flow
}
