/*
 * Handles two-argument suspend calls on one source object, picked by mode, and each mode casts the
 * source and arguments to the types it needs. Modes 0, 1, 6 and the default branch stream a flow
 * into the given collector and return Unit. Modes 2 to 4 return a result from an async worker
 * call, a filter query on the manager's dispatcher, or a publish on the publisher's context. Mode
 * 5 resolves media and returns Unit.
 */
package unnamed

import com.melneno.app.media.MediaResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter

internal class RelayRequestContinuation(
    private val source: Any,
    private val mode: Byte
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        when (mode.toInt()) {
            0 -> {
                val collector = first as FlowCollector<Any?>
                // Only a live availability observes the connection; any other value emits a
                // TaggedFlow built with null.
                val flow: Flow<Any?> = if ((second as Availability) is AvailabilityLive) {
                    (source as RelayClient).connection.observe()
                } else {
                    TaggedFlow(null, 3)
                }
                collector.emitAll(flow)
                return Unit
            }
            1 -> {
                val collector = first as FlowCollector<Any?>
                val count = (second as Number).toInt()
                val query = source as CountedQuery
                val dao = query.dao
                val key = query.key
                val database = dao.owner.database as NoteDatabase
                // flowOn moves the upstream count query to Dispatchers.IO, so the database work
                // runs off the collector's context.
                val flow = QueryFlows.observe(CountQuery(database, dao, key, count)).flowOn(Dispatchers.IO)
                collector.emitAll(flow)
                return Unit
            }
            2 -> {
                val worker = (source as AccountActions).session.worker
                // The call is started in the worker's own scope, and this coroutine suspends until
                // await gives its result.
                return worker.scope.async(block = WorkerCall(worker, first as String, second as String, null)).await()
            }
            3 -> {
                val manager = source as RelayManager
                return withContext(manager.dispatcher, FilterQuery(manager, first as String, second as Filter, null))
            }
            4 -> {
                val publisher = source as EventPublisher
                val timeout = EventPublisher.defaultTimeout
                // Publishing runs on the publisher's context and passes true, the default timeout
                // and 3000L along with the event and list.
                return withContext(
                    publisher.context,
                    PublishRequest(first as Event, second as List<*>, publisher, true, timeout, 3000L, null)
                )
            }
            5 -> {
                (source as MediaResolver).resolve(first as String, second as String, false)
                return Unit
            }
            6 -> {
                val collector = first as FlowCollector<Any?>
                // The when has no else branch: On maps to a TaggedFlow of true, Off to one of
                // false, and a live value to the source's updates.
                val flow: Flow<Any?> = when (second as Availability) {
                    AvailabilityOn -> TaggedFlow(true, 3)
                    AvailabilityOff -> TaggedFlow(false, 3)
                    is AvailabilityLive -> (source as LiveStatus).updates
                }
                collector.emitAll(flow)
                return Unit
            }
            else -> {
                // Any mode value above 6 reaches this default branch.
                val collector = first as FlowCollector<Any?>
                val values = second as Map<*, *>
                val body = MappedEmitter(source as KeyedStore, values, null, 21)
                val flow = GuardedFlow(TaggedFlow(body, 7), FallbackHandler(3, null, 8), 3)
                collector.emitAll(flow)
                return Unit
            }
        }
    }
}
