/*
 * The two coroutine bodies MetadataLoader.enqueue launches: MetadataIdCollector collects one id stream into
 * the loader's pending ids; MetadataWorker, started once, takes the pending ids every 150 ms (the
 * profile store's batch interval) and resolves their names on the loader's dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

internal class MetadataIdCollector(
    private val ids: Flow<List<String>>,
    private val loader: MetadataLoader,
    continuation: Any?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ids.collect { batch -> synchronized(loader.pendingIds) { loader.pendingIds.addAll(batch) } }
    }
}

internal class MetadataWorker(
    private val loader: MetadataLoader,
    continuation: Any?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            delay(150L)
            val batch = synchronized(loader.pendingIds) {
                loader.pendingIds.toList().also { loader.pendingIds.clear() }
            }
            if (batch.isNotEmpty()) withContext(loader.sink) { loader.fetchNewMetadata(batch) }
        }
    }
}
