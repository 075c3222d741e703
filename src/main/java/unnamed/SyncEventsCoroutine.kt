/*
 * Runs one of two coroutine bodies, chosen by mode. Mode 0 loads the sync state under its mutex,
 * publishes the result to the snapshot and emits a distinct, keyed flow of that snapshot for
 * relayUrl. Any other mode gathers ids from relayUrl, extra and recently fetched events. It keeps
 * only the ids that IdUtils.check accepts, removes duplicates and launches one loadChunk job per
 * batch in the given scope.
 */
package unnamed

import com.melneno.tips.event.Event
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

private class SyncEventsCoroutine(val mode: Byte, switch: Any, k: String, private val ids: List<String>?, private val extra: Any?) {
    private var owner = switch
    val relayUrl = k

    companion object {
        private const val BATCH_SIZE = 100
    }

    suspend operator fun invoke(receiver: Any?): Any? {
        return when (mode.toInt()) {
            0 -> syncWithMutex(owner as SyncState, relayUrl, receiver as FlowCollector<Any?>)
            else -> loadAndLaunch(owner as ThreadLoader, receiver as CoroutineScope)
        }
    }

    private suspend fun syncWithMutex(state: SyncState, relayUrl: String, collector: FlowCollector<Any?>) {
        val loaded = state.mutex.withLock {
            state.load()
        }
        state.snapshot.value = loaded
        collector.emitAll(distinctFlow(KeyedFlow(SnapshotFlow(state.snapshot, 2), relayUrl, 10)))
    }

    private suspend fun loadAndLaunch(loader: ThreadLoader, scope: CoroutineScope): Boolean {
        val hadResults = loader.client.waitForResults().isNotEmpty()

        // Cancellation is rethrown so the coroutine still stops. Any other failure, including a
        // null ids list, just means no cached ids are added.
        val cachedIds = try {
            loader.fetchRecent(ids!!).map { (it.payload as Event).id }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Exception) {
            emptyList()
        }

        val allIds = (listOf(relayUrl, extra as String) + cachedIds).filter { IdUtils.check(it) }

        // For example, 250 distinct valid ids give three launches of 100, 100 and 50.
        allIds.distinct().chunked(BATCH_SIZE).forEach { chunk ->
            scope.launch {
                ThreadLoader.loadChunk(loader, chunk)
            }
        }

        return hadResults
    }

}
