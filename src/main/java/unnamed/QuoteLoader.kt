/*
 * The effect of a quoted note's card (QuoteComponents.QuoteCard): while the card still shows its
 * note as loading, it asks the account's reference resolver (ProfileRepository2) for the note, on
 * the card's relay hint first and its other relay hints after, and puts what it gives (the note with
 * its author, blocked, or not found) into the card's state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class QuoteLoader(
    private val repository: ProfileRepository2?,
    private val noteId: String,
    private val relayHints: List<String>,
    private val relayHint: String?,
    private val state: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /** Runs [load] as the effect's suspending body (the effect calls this with its continuation). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { load() }
        return (body as (Continuation<Unit>) -> Any?).invoke(completion)
    }

    private suspend fun load() {
        val repository = repository ?: return
        if (state.value != LoadingQuote) return
        state.value = repository.fetchProfileInfo(noteId, relayHint, emptyList(), relayHints)
    }
}
