/*
 * Coroutine helpers for mutations, cached publishing and relay syncing. withMutation claims a
 * MutatorMutex slot at Default priority, interrupts the previous holder, then runs the block under
 * the mutex. publish serves a response from the cache or from its buffered body. fetchSince
 * applies a cached timestamp under a lock. subscribeAll emits cached results, refreshes them from
 * relays, then re-emits on each matching notification until collection stops.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Filter
import rust.nostr.sdk.PublicKey
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex as MutationState
import androidx.compose.foundation.MutatorMutex.Mutator as MutationLock
import androidx.compose.foundation.MutationInterruptedException

suspend fun <R> CoroutineScope.withMutation(mutation: MutationState, block: suspend () -> R): R {
    // Requires a Job in the caller's context, or the !! throws.
    val currentMutation = MutationLock(MutatePriority.Default, this.coroutineContext[Job]!!)
    val priority = MutatePriority.Default

    // Install this mutation, interrupting the one that was running before.
    while (true) {
        val old = mutation.currentMutator.get()

        // MutatePriority is ordered, so a running UserInput or PreventUserInput mutation makes
        // this Default request fail instead of interrupting it.
        if (old != null && priority < old.priority)
            throw CancellationException("Current mutation had a higher priority")

        // The loop retries when another coroutine replaced the slot between the read and the swap.
        if (mutation.currentMutator.compareAndSet(old, currentMutation)) {
            // The old job is cancelled before the mutex is requested, so its holder can unwind and
            // release the lock.
            old?.job?.cancel(MutationInterruptedException())

            break
        }
    }

    val lock = mutation.mutex
    lock.lock()
    try {
        return try {
            block()
        } finally {
            // Clears the slot only while it still holds this mutation, so a newer one that took
            // over is not erased.
            mutation.currentMutator.compareAndSet(currentMutation, null)
        }
    } finally {
        lock.unlock(null)
    }
}

suspend fun PublishState.publish(
    snapshot: Ref.ObjectRef<CacheSnapshot?>,
    publisher: EventPublisher,
    cachedState: Ref.ObjectRef<PublishState?>,
): RequestResult? {
    val status = PublishSource.NETWORK

    // The cache write result replaces the snapshot, and a null result falls through to reading the
    // body directly.
    snapshot.element = publisher.writeToCache(snapshot.element, cachedState.element, this)
    publisher.verify(this)

    // Serve the response from the freshly written cache entry when there is one.
    val written = snapshot.element
    if (written != null) {
        cachedState.element = publisher.toCachedState(written)
        val result = publisher.openSource(snapshot.element!!)
        val contentType = cachedState.element?.headers?.contentType()
        return RequestResult(result, EventPublisher.mimeTypeOf(publisher.url, contentType), status)
    }

    // A missing body throws IllegalStateException rather than returning null.
    val body = this.body ?: error("body == null")
    val response = readBuffer(body)
    // An empty body yields null instead of a result.
    if (response.size > 0L) {
        val result = RetryingRequest(response, publisher.fileSystem(), null)
        return RequestResult(result, EventPublisher.mimeTypeOf(publisher.url, headers.contentType()), status)
    }

    return null
}

suspend fun CoroutineScope.fetchSince(
    client: RelayClient,
    key: String,
    publicKey: PublicKey,
    lock: SuspendLock,
    state: SyncState,
    target: Ref.ObjectRef<Any?>,
) {
    val stored: Long? = client.sinceCache.getOrLoad(key, false) { client.loadSince(key, publicKey) } ?: return
    // Only timestamps within the accepted range are applied.
    val since = stored.takeIf { it >= 0L } ?: return
    updateLocked(lock, state, target) { since }
}

suspend fun FlowCollector<Any?>.subscribeAll(map: Map<String, Any?>, pq: Account) {
    // An empty map emits one empty list and ends without subscribing.
    if (map.isEmpty()) {
        emit(emptyList<Any?>())
        return
    }

    val filter: Filter = Account.buildFilter(map.keys)
    // Cached data is emitted before waiting on the ready gate, so collectors see something at
    // once.
    emit(pq.loadCached(map))
    pq.readyGate.await()
    // coroutineScope returns only after any children started inside it have finished.
    coroutineScope { pq.fetchFromRelays(filter) }
    emit(pq.loadCached(map))

    // A failed subscribe leaves the id null, so notifications are still collected but nothing is
    // unsubscribed.
    val subscriptionId: String? = try {
        pq.client.subscribe(filter)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    val collector = this
    try {
        pq.client.notifications
            .filter { map.containsKey(it.key) }
            .conflate()
            .collect { collector.emit(pq.loadCached(map)) }
    } finally {
        if (subscriptionId != null) {
            // NonCancellable lets the unsubscribe run even while the collector is being cancelled.
            withContext(NonCancellable) { pq.unsubscribe(subscriptionId) }
        }
    }
}
