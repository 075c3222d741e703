/*
 * What a note's translation line shows, as TranslationManager sets it: NotOffered (no translation
 * to offer), Offered (the note's language differs from the target), InProgress, a translation
 * (Call in TranslationManager: the text and the translator's name), or why there is none: Canceled
 * (failed or stopped), Closed (the engine was closed), Refused (the translator refused the
 * request). The translate controls read the same values as TranslationState's nested states, which
 * Offered, InProgress and Canceled name here.
 */
package unnamed

/** Not a TranslationState itself, so the built ShownText.java, which implements it, inherits none
 * of TranslationState's nested names; each state implements both. */
interface ShownContent

object NotOffered : ShownContent, TranslationState

typealias Offered = TranslationState.Idle

typealias InProgress = TranslationState.Loading

typealias Canceled = TranslationState.Failed

object Closed : ShownContent, TranslationState

object Refused : ShownContent, TranslationState
