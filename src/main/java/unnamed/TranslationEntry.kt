/*
 * One note's translation state in TranslationManager: its text and declared language, whether
 * detection has started and finished and what it found, the state and what is shown, the running
 * translation job and the translations made so far per target language.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class TranslationEntry(
    @JvmField var text: String? = null,
    @JvmField var language: String? = null,
) {
    @JvmField var started = false
    @JvmField var detected = false
    @JvmField var detectedLanguage: String? = null
    @JvmField var sourceLanguage: String? = null
    @JvmField var state: ShownContent = NotOffered
    @JvmField val display = MutableStateFlow<ShownContent>(NotOffered)
    @JvmField var job: Job? = null
    @JvmField val translations = HashMap<String, ShownText>()
}
