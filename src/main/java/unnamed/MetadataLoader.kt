/*
 * Resolves profile names for ids and publishes them as a growing id-to-name map through a state
 * flow exposed read-only as metadata. enqueue starts one shared worker on its first call and
 * launches a delegate for each id stream it receives. fetchNewMetadata filters ids against a
 * concurrent seen set, requests names only for unseen ids, and merges the result into the flow
 * with a compare-and-set loop.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher as MetadataSink
import kotlinx.coroutines.flow.Flow as IdStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ProfileStore as ProfileLoader

internal class MetadataLoader(
    private val client: ProfileLoader,
    private val scope: CoroutineScope,
    internal val sink: MetadataSink,
) {
    private val flow = MutableStateFlow(mapOf<String, String>())
    val metadata = flow.asStateFlow()
    /**
     * Shared across coroutines; add returns false for an id already present, which is how
     * duplicates are dropped.
     */
    private val seenIds = ConcurrentHashMap.newKeySet<String>()
    internal val pendingIds = LinkedHashSet<String>()
    private val started = AtomicBoolean(false)

    /** Hands the names found so far, and each update of them, to [sink] (the thread screen's state). */
    fun observe(sink: (Map<String, String>) -> Unit) {
        scope.launch { metadata.collect { sink(it) } }
    }

    fun enqueue(flow: IdStream<List<String>>) {
        // Only the first caller across all threads wins this swap, so the worker is launched
        // exactly once.
        val first = started.compareAndSet(false, true)
        if (first) {
            scope.launch(block = MetadataWorker(this, null, 0x18) as suspend CoroutineScope.() -> Unit)
        }
        scope.launch(block = MetadataIdCollector(flow, this, null, 6) as suspend CoroutineScope.() -> Unit)
    }

    suspend fun fetchNewMetadata(ids: Collection<String>): Boolean {
        val newIds = ArrayList<String>(ids.size)
        ids.forEach { id ->
            if (seenIds.add(id)) {
                newIds.add(id)
            }
        }
        // Empty input or only already-seen ids counts as success without any request.
        if (newIds.isEmpty()) return true

        return try {
            val names = ProfileNameResolver.fetchProfileNames(client, newIds)
            if (names.isNotEmpty()) {
                // Retries until no concurrent writer changed the map between the read and the
                // write, so merges never overwrite each other.
                while (true) {
                    val nextValue = flow.value
                    val prevValue = nextValue
                    if (flow.compareAndSet(nextValue, prevValue + names)) {
                        break
                    }
                }
            }
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // allow the ids to be requested again later
            seenIds.removeAll(newIds.toList())
            false
        }
    }

    companion object
}
