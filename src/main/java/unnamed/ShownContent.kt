/*
 * What a note's translation line shows, as TranslationManager sets it: NotOffered (no translation
 * to offer), Offered (the note's language differs from the target), InProgress, a translation
 * (ShownText: the text and the translator's name), or why there is none: Canceled (failed or
 * stopped), Closed (the engine was closed), Refused (the translator refused the request).
 */
package unnamed

interface ShownContent

object NotOffered : ShownContent

data class Offered(val source: String) : ShownContent

object InProgress : ShownContent

object Canceled : ShownContent

object Closed : ShownContent

object Refused : ShownContent
