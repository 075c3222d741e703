/*
 * Holds two loading steps for an article view. One refreshes the view state from an address
 * lookup. The other submits a worker task for a key unless the requests already track it.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.melneno.nostr.model.AddressRef
import kotlinx.coroutines.CoroutineScope
import rust.nostr.sdk.Filter
import unnamed.AddressLoading as ArticleNotLoaded
import unnamed.AddressPresent as ArticleLoaded
import kotlin.coroutines.Continuation

/** The address card's shown value (AddressCardKt's valueState). */
private typealias ViewState = MutableState<AddressValue?>

class ArticleValueLoader(
        private val state: ViewState,
        private val force: Boolean,
        private val source: AddressLookup?,
        private val address: AddressRef,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * The address card's fetch effect (AddressCardKt): the lookup, the card's coordinate, the
     * boolean the lookup's fetchAddress takes, the card's value state, and the continuation slot
     * of the effect lambda (null).
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(source: AddressLookup?, address: AddressRef, force: Boolean, state: ViewState, continuation: Continuation<*>?) :
        this(state, force, source, address)

    /** Run as the card's LaunchedEffect block: loadArticle. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { loadArticle() }
        return (body as (Continuation<Unit>) -> Any?).invoke(continuation)
    }
    // Fetches when nothing is loaded yet or the shown event has kind 30311.
    suspend fun loadArticle() {
                // With no lookup source, the state is left as it is.
                if (source != null) {
                    val current = state.value
                    if (current == ArticleNotLoaded || (current is ArticleLoaded && current.event.kind == 30311)) {
                        state.value = source.fetchAddress(address, force)
                    }
                }
            }

    suspend fun fetchIfMissing(
            manager: EventSyncManager,
            key: String,
            filter: Filter,
            force: Boolean,
            requests: ArticleRequest,
    ): Any? {
                // An already active key returns null, so the same fetch is not submitted twice.
                if (requests.activeKeys.contains(key)) return null
                return manager.listener.submit(key, force, WorkerTask(manager, key, filter, requests))
            }
}
