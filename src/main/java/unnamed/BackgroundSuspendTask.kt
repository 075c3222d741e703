/*
 * When kind is 0, invoke builds a snapshot. It reads an initial value from the source, runs the
 * queued initializers against a SnapshotScope, empties the queue, raises the finished flag under
 * the mutex, and packs the hash of the final state together with the counter's count. For any
 * other kind, it asks the API for a token and, under the request lock, records that token. It then
 * takes the pending entries carrying that token and clears the list, and delivers those entries
 * after the lock is released.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref

/**
 * Runs one of two suspend tasks, chosen by [kind]:
 * 0 builds a [Snapshot] from a [SnapshotSource] after running the queued initializers,
 * any other value delivers the pending entries that match a freshly requested token.
 */
class BackgroundSuspendTask(
    private val first: Any?,
    private val second: Any?,
    private val kind: Byte
) {

    suspend operator fun invoke(): Any? {
        if (kind.toInt() == 0) {
            // The untyped constructor arguments are cast according to kind, so a mismatched pair
            // throws ClassCastException.
            return loadSnapshot(first as SnapshotSource, second as InitializerQueue)
        }
        deliverPending(first as SyncClient, second as SyncRequest)
        return Unit
    }

    private suspend fun loadSnapshot(source: SnapshotSource, queue: InitializerQueue): Snapshot {
        val mutex = Mutex()
        val finished = Ref.BooleanRef()
        val state = Ref.ObjectRef<Any?>()
        state.element = source.fetchSnapshot(true).value
        val snapshotScope = SnapshotScope(mutex, finished, state, source)
        queue.initializers?.forEach { it(snapshotScope) }
        // Nulling the list means a later run on the same queue finds nothing to run, unless the
        // list is refilled.
        queue.initializers = null
        // The flag is written while holding the mutex that was handed to the scope.
        mutex.withLock {
            finished.element = true
        }
        val value = state.element
        // A null state gives hash 0.
        val hash = value?.hashCode() ?: 0
        val count = source.counter().count()
        return Snapshot(hash, count, value)
    }

    private suspend fun deliverPending(client: SyncClient, request: SyncRequest) {
        val session = client.session
        val items = request.items
        val time = client.adjustTime(client.clock.now())
        val token = session.api.request(items, session.timestampOf(time))
        val matching = ArrayList<PendingEntry>()
        synchronized(request.lock) {
            request.lastToken = token
            for (entry in request.pending) {
                if (entry.token == token) {
                    matching.add(entry)
                }
            }
            // Every pending entry is cleared, including those whose token differs, so non-matching
            // entries are dropped rather than kept.
            request.pending.clear()
        }
        // Delivery runs outside synchronized, so client.deliver never executes while request.lock
        // is held.
        for (entry in matching) {
            client.deliver(entry.id, entry.time)
        }
    }
}
