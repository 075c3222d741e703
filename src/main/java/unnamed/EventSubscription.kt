/*
 * Collects values in one of two modes chosen by kind: kind 0 filters each Event through the client
 * into a shared set, while other kinds re-run the stored Filter query and emit its results.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter

class EventSubscription(
    private val kind: Byte,
    private val sink: FlowCollector<Any?>,
    private val client: NostrTipService,
    private val filter: Any,
    private val subscriptionId: String,
    private val timeout: Timeout
) : FlowCollector<Any> {
    suspend fun onEvent(event: Event) {
        filter as LinkedHashSet<Any>
        val additions = withContext(client.client2.context) {
            client.fetchAndFilter(
                events = setOf(event),
                subscriptionId = subscriptionId,
                timeout = timeout
            )
        }
        // addAll is true only when something new was added, so duplicates emit nothing; a snapshot
        // copy is emitted rather than the live set.
        if (filter.addAll(additions)) {
            val updated = filter.toSet()
            sink.emit(updated)
        }
    }

    suspend fun sendFilter() {
        val events = client.fetchAndFilter(
            filter = filter as Filter,
            subscriptionId = subscriptionId,
            timeout = timeout
        )
        sink.emit(events)
    }

    override suspend fun emit(value: Any) = when (kind) {
        0.toByte() -> onEvent(value as Event)
        else -> {
            value as EventWrapper
            sendFilter()
        }
    }
}
