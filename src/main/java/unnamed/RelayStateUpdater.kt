/*
 * Applies one kind of update, chosen by the kind byte, to the search view model's UI state. Most
 * kinds re-run a tracker over every event through mapRefresh. The others attach counts, replace
 * the suggestions or resubscribe the search client to a new item list.
 */
package unnamed

import kotlinx.coroutines.flow.update

class RelayStateUpdater(
    private val relayStore: SearchViewModel,
    private val kind: Byte,
) : FeedAction {
    override suspend operator fun invoke(value: Any?) {
        // Kind 0 expects a Map of counts and kinds 1 and 2 expect a List. A value of any other
        // type makes the cast throw.
        when (kind.toInt()) {
            0 -> {
                val counts = value as Map<*, *>
                relayStore.uiState.update { state ->
                    state.copy(events = state.events.map { event -> withCounts(event, counts) })
                }
            }
            1 -> syncRelays(value as List<Any?>)
            2 -> {
                val suggestions = value as List<Any?>
                relayStore.uiState.update { it.copy(suggestions = suggestions) }
            }
            3 -> relayStore.uiState.update { state ->
                state.copy(events = state.events.mapRefresh { relayStore.pinTracker.withPinState(it) })
            }
            4 -> relayStore.uiState.update { state ->
                state.copy(events = state.events.mapRefresh { relayStore.statusTracker.withStatus(it) })
            }
            5 -> relayStore.uiState.update { state ->
                state.copy(events = relayStore.networkMonitor.annotate(state.events, null, emptySet()))
            }
            6 -> relayStore.uiState.update { state ->
                state.copy(events = state.events.mapRefresh { relayStore.statusTracker.withStatus(it) })
            }
            7 -> relayStore.uiState.update { state ->
                state.copy(events = state.events.mapRefresh { relayStore.flagTracker.withFlags(it) })
            }
            else -> relayStore.uiState.update { state ->
                state.copy(events = state.events.mapRefresh { relayStore.applyOverride(it) })
            }
        }
    }

    private suspend fun syncRelays(items: List<Any?>) {
        val client = relayStore.searchSource

        // The previous subscribedItems go to connectRelays before they are replaced by the new
        // list, which is then subscribed.
        if (relayStore.subscribedItems.isNotEmpty()) {
            (client as NostrHashtagSearch).client.connectRelays(relayStore.subscribedItems)
        }

        relayStore.subscribedItems = items
        (client as NostrHashtagSearch).client.subscribe(items)
    }

    // Maps each element, returning the original list when no element changed.
    private inline fun <T> List<T>.mapRefresh(transform: (T) -> T): List<T> {
        // Stays null until the first element whose transform returns a different instance. Only
        // then are the earlier, unchanged elements copied in.
        var result: ArrayList<T>? = null
        for (i in indices) {
            val item = this[i]
            val mapped = transform(item)
            if (result == null && mapped !== item) {
                result = ArrayList(size)
                for (j in 0 until i) {
                    result.add(this[j])
                }
            }
            result?.add(mapped)
        }
        // Example: for [a, b, c] where only b changes, result starts as [a, b'] at index 1 and
        // ends as [a, b', c]. If nothing changes, the same list instance comes back, so the events
        // reference is unchanged.
        return result ?: this
    }
}
