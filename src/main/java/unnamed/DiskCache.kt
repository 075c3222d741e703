/*
 * Caches link previews per key in memory and in one file per key on disk, falling back to the
 * fetcher. get checks the access-ordered memory map, then joins or creates a shared lazy load in
 * inFlight; getOrLoad reads the disk file, fetches when it is missing or stale, and writes both
 * layers. memoryCache and generation are guarded by synchronized blocks, inFlight and holder
 * counts by mutex.
 */
package unnamed

import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import unnamed.LinkPreview as LinkPreviewData

class DiskCache(private val fetcher: LinkPreviewFetcher, private val directory: File) {
    companion object {
        private const val MAX_SIZE_KEY = 64
        private const val LOAD_FACTOR = 0.75f
        private const val FORMAT_VERSION = "v1"
        private const val HIT_MAX_AGE_MS = 7L * 86_400_000L
        private const val MISS_MAX_AGE_MS = 86_400_000L
    }

    private var generation: Int = 0
    private val clock: () -> Long = { System.currentTimeMillis() }
    /**
     * Access order means a lookup reorders the map, so reads also need synchronized(memoryCache).
     */
    private val memoryCache = LinkedHashMap<String, TimestampedValue>(MAX_SIZE_KEY, LOAD_FACTOR, true)
    private val inFlight = HashMap<String, CounterHolder>()
    private val mutex = Mutex()
    /**
     * Caps fetcher calls at four at once across all keys.
     */
    private val limiter = Semaphore(4)


    /**
     * Loads run here, not in the caller's scope, so one cancelled caller doesn't cancel a load
     * that others await.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)


    /**
     * Example: a hit stored exactly 604,800,000 ms ago is still fresh, since the limit is
     * inclusive; a miss expires after 86,400,000 ms.
     */
    fun isFresh(entry: TimestampedValue): Boolean {
        val age = clock() - entry.timestamp
        // Hits are kept for a week, misses for a day.
        val limit = if (entry.item != null) HIT_MAX_AGE_MS else MISS_MAX_AGE_MS
        return age <= limit
    }

    suspend operator fun get(key: String): LinkPreviewData? {
        val cached = synchronized(memoryCache) {
            (memoryCache[key] as TimestampedValue?)?.takeIf { isFresh(it) }
        }
        if (cached != null) return cached.item

        // Concurrent callers for the same key share one load.
        val load = mutex.withLock {
            val gen = synchronized(memoryCache) { generation }
            var holder = inFlight[key]
            if (holder == null) {
                holder = CounterHolder(scope.async(start = CoroutineStart.LAZY) { getOrLoad(key, gen) })
                inFlight[key] = holder
            }
            holder.count++
            holder
        }
        load.deferred.start()
        try {
            return load.deferred.await()
        } finally {
            // NonCancellable so a cancelled caller still decrements the count; the identity check
            // keeps a newer holder for the same key in place.
            withContext(NonCancellable) {
                mutex.withLock {
                    load.count--
                    if (load.count == 0 && inFlight[key] === load) inFlight.remove(key)
                }
            }
        }
    }

    suspend fun getOrLoad(key: String, gen: Int): LinkPreviewData? {
        val md = MessageDigest.getInstance("SHA-256")
        // The 32-byte digest becomes a 64-character hex file name.
        val hashHex = md.digest(key.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
        val file = File(directory, hashHex)

        val stored = withContext(Dispatchers.IO) {
            try {
                if (!file.exists()) return@withContext null
                val lines = file.readLines()
                when {
                    // Lines are version, write time in ms, key, then "MISS" or url, title, image
                    // ("" for none) and showImage as "1"/"0"; a file for another key or version
                    // counts as absent.
                    lines.size < 4 || lines[0] != FORMAT_VERSION || lines[2] != key -> null
                    lines[3] == "MISS" -> TimestampedValue(null, lines[1].toLong())
                    lines.size < 7 -> null
                    else -> TimestampedValue(
                        LinkPreviewData(lines[3], lines[4], lines[5].ifEmpty { null }, lines[6] == "1"),
                        lines[1].toLong()
                    )
                }
            } catch (e: Exception) {
                // Read errors or a bad timestamp also count as absent and lead to a fetch.
                null
            }
        }

        stored?.takeIf { isFresh(it) }?.let { entry ->
            synchronized(memoryCache) {
                if (generation == gen) memoryCache.put(key, entry)
            }
            return entry.item
        }

        val item = limiter.withPermit { fetcher.fetchPreview(key) }
        // A null result is stored as a miss, so the key isn't fetched again for a day.
        val entry = TimestampedValue(item, clock())
        withContext(Dispatchers.IO) {
            synchronized(memoryCache) {
                if (generation == gen) memoryCache.put(key, entry)
            }
            writeEntry(file, key, entry)
        }
        return item
    }


    fun writeEntry(file: File, key: String, entry: TimestampedValue) {
        // Best effort: a failed write only loses the disk copy.
        runCatching {
            directory.mkdirs()

            val item = entry.item
            val lines = if (item == null) {
                listOf(FORMAT_VERSION, entry.timestamp.toString(), key, "MISS")
            } else {
                listOf(
                    FORMAT_VERSION,
                    entry.timestamp.toString(),
                    key,
                    item.url,
                    item.title,
                    item.image ?: "",
                    if (item.showImage) "1" else "0"
                )
            }

            val tmp = File(directory, "${file.name}.tmp")
            tmp.writeText(lines.joinToString("\n"))
            // Renaming from .tmp means the target never holds a partial write; if the rename
            // fails, the old file stays.
            if (!tmp.renameTo(file)) tmp.delete()
        }
    }


}
