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
import unnamed.CountBatch as ArticleRequest
import unnamed.SubscriptionManager as EventSyncManager
import kotlin.coroutines.Continuation

class ArticleValueLoader(
        private val state: MutableState<AddressValue?>,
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
    constructor(source: AddressLookup?, address: AddressRef, force: Boolean, state: MutableState<AddressValue?>, continuation: Continuation<*>?) :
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

    /**
     * Counts [filter] on the relay [key] for the batch [requests] once the manager's per-relay
     * limiter gives a permit ([force]: an immediate batch, served first): the count, or null when
     * the relay is skipped or fails (SubscriptionManager.countOnRelay).
     */
    suspend fun fetchIfMissing(
            manager: EventSyncManager,
            key: String,
            filter: Filter,
            force: Boolean,
            requests: ArticleRequest,
    ): Any? {
                // A relay this batch already gave up on is not queued for a permit again.
                if (requests.skippedRelays.contains(key)) return null
                return manager.limiter.withPermit(key, force) { manager.countOnRelay(key, filter, requests) }
            }
}
