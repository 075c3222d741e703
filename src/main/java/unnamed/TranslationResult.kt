/*
 * Outcome of one request to the on-device translator, handed to the waiting caller: the translated
 * text, a finished signal without text, or a TranslationException.
 */
package unnamed

interface TranslationResult

/** Text the translator service returned; it is null when the service sent none. */
class TranslationText(@JvmField val text: String?) : TranslationResult

/** The service reported that the request finished. */
object TranslationDone : TranslationResult

/** A failure of the translator service or of its binding, with the service's message. */
class TranslationException(message: String?) : Exception(message), TranslationResult
