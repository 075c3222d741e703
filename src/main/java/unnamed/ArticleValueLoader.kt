/*
 * Holds two loading steps for an article view. One refreshes the view state from an address
 * lookup. The other submits a worker task for a key unless the requests already track it.
 */
package unnamed

import com.melneno.nostr.model.AddressRef
import rust.nostr.sdk.Filter

class ArticleValueLoader(
        private val state: ViewState,
        private val force: Boolean,
        private val source: AddressLookup?,
        private val address: AddressRef,
) {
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
