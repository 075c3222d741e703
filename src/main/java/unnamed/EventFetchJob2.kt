/*
 * Holds three suspend helpers. The first queries a service's relays and records in a holder
 * whether any relay exists. The second fetches a note and publishes it only when it changes. The
 * third prepares a batch, collects events, and then connects relays with that batch.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import rust.nostr.sdk.Filter

class EventFetchJob2(private val kind: Byte) {

    suspend fun fetchFromService(service: Service, filter: Filter, holder: BoolHolder): List<Event> {
        val relayManager = service.relayManager
        val result = relayManager.queryEventsSafely(filter, service.timeout)
        // This is set only after the query returns, so a failing query leaves the holder
        // unchanged.
        holder.value = relayManager.hasAnyRelay().isNotEmpty()
        return result
    }

    suspend fun fetchIntoHolder(repository: NoteRepository, request: NoteResult, holder: ValueHolder, reference: AtomicReference<Any?>, publisher: StatePublisher) {
        val value = try {
            repository.fetch(request)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // On failure the method returns without touching the holder, the reference or the
            // publisher, so the last published value stays current.
            return
        }

        // Equal results are not stored or republished.
        if (value != holder.value) {
            holder.value = value
            reference.set(NoteRepository.Companion.snapshotOf(value))
            publisher.channel.publish(value)
        }
    }

    suspend fun fetchAndConnect(service: NostrTipService, list: List<Event>, target: String) {
        // The batch is built before the try block because the finally block needs it even when
        // collecting fails.
        val batch = Coroutines.withContext(DispatcherIO.instance, FetchBatch(service, list, null, 0))
        try {
            service.client.collectEvents(list, NostrTipService.payToFilter(target), service.timeout, null)
        } finally {
            // The batch is handed back whether or not collecting succeeded.
            service.client.connectRelays(batch)
        }
    }
}
