/*
 * Builds deduplicated batches of public keys and syncs them in parallel, replays a stored snapshot
 * as a stream of one key's values, and fetches a file through a disk cache. The cache path skips
 * keys that are already downloading or that failed recently, and it limits how many downloads run
 * at once.
 */
package unnamed

import com.melneno.tips.event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import java.io.File
import java.util.concurrent.CancellationException

class EventBatchSyncJob(
    private val repository: NoteRepository,
    private val items: List<String>,
    private val name: String,
    private val otherName: String,
) {
    /**
     * The result only says whether client2 held entries before the sync started. Each batch is
     * launched on the caller's scope and never awaited, so this returns before any sync finishes
     * and says nothing about whether the syncs succeeded.
     */
    suspend fun runSync(scope: CoroutineScope): Boolean {
        val hadStored = repository.client2.loadAll().isNotEmpty()
        val fetched: List<String> = try {
            repository.fetchEvents(items).map { (it.first as Event).pubkey }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
        val valid = (listOf(name, otherName) + fetched).filter { KeyValidator.isValid(it) }
        // Duplicates are removed before chunking, so no key lands in two batches. For example, 250
        // distinct valid keys give batches of 100, 100 and 50.
        val batches = valid.distinct().chunked(100)
        for (batch in batches) {
            scope.launch {
                repository.syncBatch(batch)
            }
        }
        return hadStored
    }
}

class SnapshotFlowJob(
    private val store: SnapshotStore,
    private val key: String,
) {
    suspend fun emitInto(collector: FlowCollector<Any?>) {
        // The snapshot is loaded under the store's mutex and then published. emitAll keeps
        // following later values, skips nulls, and drops repeats of the same value for key.
        val loaded = store.mutex.withLock { store.loadSnapshot() }
        store.snapshot.value = loaded
        collector.emitAll(
            store.snapshot
                .filterNotNull()
                .map { it.valueFor(key) }
                .distinctUntilChanged()
        )
    }
}

class CachedFileLoader(
    private val source: KeyStore,
    private val key: String,
) {
    /**
     * Returns the file with true only when it was just downloaded, and with false when it came
     * from the cache. Returns null when a download for key is pending, a recent failure marker
     * exists, or the download yields no bytes.
     */
    suspend fun loadCached(): Pair<File, Boolean>? {
        val cached = source.cache.getCachedFile(key)
        if (cached != null) {
            return cached to false
        }
        val inFlight = synchronized(source.pending) {
            source.pending.containsKey(key)
        }
        if (inFlight) {
            return null
        }
        val cache = source.cache
        // A ".fail" marker younger than one day suppresses another attempt
        val failMarker = File(cache.dir, DiskCache.fileName(key) + ".fail")
        if (failMarker.isFile) {
            if (cache.clock() - failMarker.lastModified() < 86400000L) {
                return null
            }
            // A stale marker is removed so this attempt can proceed.
            failMarker.delete()
        }
        return source.downloadPermits.withPermit {
            // Checked again after getting a permit, because another caller may have saved the file
            // while this one waited.
            val file = source.cache.getCachedFile(key)
            if (file != null) {
                return@withPermit file to false
            }
            val bytes = coroutineScope { source.download(key) }
            if (bytes != null) source.cache.save(bytes, key) to true else null
        }
    }
}
