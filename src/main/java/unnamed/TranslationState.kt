/*
 * Where the translation of a note stands, as the note rows and the translate controls
 * (TranslateComposablesKt) read it. TranslationManager publishes the nested states under its own
 * names (ShownContent.kt: Offered, InProgress, Canceled, and Call for ShownText). The rows also
 * know NoTranslation (nothing to translate, e.g. a repost whose original is missing) and replace a
 * note's content with any TranslatedText; Hidden is the state without translate controls (no
 * translation handle in the composition).
 */
package unnamed

interface TranslationState {
    /** A translation is offered: the note's language, source, differs from the target ("Translate"). */
    data class Idle(@JvmField val source: String) : ShownContent, TranslationState

    /** The translation is running. */
    object Loading : ShownContent, TranslationState

    /** The translation failed or was stopped ("Translation failed · Retry"). */
    object Failed : ShownContent, TranslationState

    /** The on-device translator lacks the language pack. */
    object PackMissing : ShownContent, TranslationState

    /** The on-device translator app is not installed. */
    object AppMissing : ShownContent, TranslationState

    /** The translation: its text and the translator's name ("Translated by …"). */
    class ShownText(text: String, @JvmField val translator: String) : TranslatedText(text), ShownContent {
        override fun equals(other: Any?): Boolean = other is ShownText && other.text == text && other.translator == translator

        override fun hashCode(): Int = text.hashCode() * 31 + translator.hashCode()

        override fun toString(): String = "ShownText(text=$text, translator=$translator)"
    }

    /** A translation the reader turned back to the original ("Show translation"). */
    class Untranslated(@JvmField val translation: ShownText) : ShownContent, TranslationState
}

object NoTranslation : TranslationState

object Hidden : TranslationState

open class TranslatedText(@JvmField val text: String) : TranslationState {
    override fun equals(other: Any?): Boolean = other is TranslatedText && other.javaClass == javaClass && other.text == text

    override fun hashCode(): Int = text.hashCode()

    override fun toString(): String = "TranslatedText(text=$text)"
}
