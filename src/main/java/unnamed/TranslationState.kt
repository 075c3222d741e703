/*
 * Where the translation of a note stands, as the note rows read it: nothing to translate
 * (NoTranslation, e.g. a repost whose original is missing), or the translated text, which the row
 * shows in place of the content. TranslatorServiceClient produces TranslatedText.
 */
package unnamed

interface TranslationState

object NoTranslation : TranslationState

class TranslatedText(@JvmField val text: String) : TranslationState {
    override fun equals(other: Any?): Boolean = other is TranslatedText && other.text == text

    override fun hashCode(): Int = text.hashCode()

    override fun toString(): String = "TranslatedText(text=$text)"
}
