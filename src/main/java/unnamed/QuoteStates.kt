/*
 * The state of a quoted note's card (QuoteComponents.QuoteCard) while its note is being looked up;
 * once looked up, the card holds the lookup's result (NoteResult, BlockedResult or NotFoundResult,
 * from ProfileRepository2).
 */
package unnamed

/** The note is being looked up. */
object LoadingQuote {
    override fun toString(): String = "Loading"
}
