/*
 * Caches link previews in memory and on disk by URL and merges concurrent fetches of one URL.
 * fetchAndCache checks the memory map, then under the mutex joins or creates a lazy shared load in
 * inFlight with a caller count. That load tries the hashed disk file, then calls the fetcher under
 * the semaphore. It writes memory only if no invalidateAll ran since the load began.
 */
package unnamed

import java.io.File
import java.io.IOException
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
import unnamed.TimestampedValue as CacheEntry

/**
 * In-memory and on-disk cache with request coalescing.
 *
 * Concurrent requests for the same URL share one underlying fetch. The
 * first caller to [fetchAndCache] for a given URL starts a lazy
 * [kotlinx.coroutines.Deferred]; all later callers await the same value.
 *
 * Disk writes are best-effort: any filesystem error is swallowed.
 */
internal class FileCacheStore(
    private val fetcher: suspend (String) -> LinkPreview?,
    private val cacheDir: File,
) {

    companion object {
        /**
         * Hits stay fresh for seven days (604,800,000 ms).
         */
        const val CACHE_TTL_MS: Long = 7L * 24 * 60 * 60 * 1000

        /**
         * Null results are cached as misses for one day only (86,400,000 ms), so failed lookups
         * are retried sooner.
         */
        const val NEGATIVE_CACHE_TTL_MS: Long = 24L * 60 * 60 * 1000
    }

    /**
     * Generation number; loads remember it at creation and skip memory writes once invalidateAll
     * has bumped it.
     */
    private var invalidationCount = 0

    private val clock: () -> Long = { System.currentTimeMillis() }

    /**
     * Access-ordered map (third argument true) with no size limit here; it is also the lock
     * guarding invalidationCount.
     */
    private val memoryCache = LinkedHashMap<String, CacheEntry>(64, 0.75f, true)
    private val inFlight = HashMap<String, CountedRef>()
    private val mutex = Mutex()

    /** Limits how many [fetcher] calls run at once. */
    private val semaphore = Semaphore(4)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Returns the cached value if fresh, or null (caller must use [fetchAndCache]). */
    fun peek(url: String): LinkPreview? {
        synchronized(memoryCache) {
            val cached = memoryCache[url]
            return cached?.takeIf { isFresh(it) }?.item
        }
    }

    suspend fun invalidateAll() {
        synchronized(memoryCache) {
            invalidationCount++
            memoryCache.clear()
        }
        // Disk clearing runs even if the caller is cancelled, so it is not left half done after
        // memory was cleared.
        withContext(NonCancellable) {
            clearDiskCache()
        }
    }

    private fun isFresh(entry: CacheEntry): Boolean {
        val ttl = if (entry.item != null) CACHE_TTL_MS else NEGATIVE_CACHE_TTL_MS
        // Example: a miss stored 25 hours ago is stale, but a hit of the same age is still fresh.
        return clock() - entry.timestamp <= ttl
    }

    suspend fun fetchAndCache(url: String): LinkPreview? {
        val cached = synchronized(memoryCache) { memoryCache[url]?.takeIf { isFresh(it) } }
        if (cached != null) return cached.item

        val dedupRef = mutex.withLock {
            // The generation is read before the load is built, so an invalidateAll during the
            // fetch keeps its result out of memory.
            val generation = synchronized(memoryCache) { invalidationCount }
            val ref = inFlight[url]
                ?: CountedRef(scope.async(start = CoroutineStart.LAZY) { loadEntry(url, generation) })
                    .also { inFlight[url] = it }
            // Each caller adds itself to the count; the matching releaseReference runs once per
            // caller below.
            ref.count++
            ref
        }
        // Calling start on an already started lazy Deferred is harmless. The load runs in the
        // class's supervisor scope, so one caller's cancellation does not cancel the shared fetch.
        dedupRef.source.start()

        val result = try {
            dedupRef.source.await()
        } catch (e: Throwable) {
            // Release runs in NonCancellable on both failure and success, so the count is adjusted
            // even when the await was cancelled.
            withContext(NonCancellable) { releaseReference(url, dedupRef) }
            throw e
        }

        withContext(NonCancellable) { releaseReference(url, dedupRef) }

        return result
    }

    private suspend fun loadEntry(url: String, generation: Int): LinkPreview? {
        // The SHA-256 hex digest gives a 64-character file name for any URL.
        val digestBytes = MessageDigest.getInstance("SHA-256")
            .digest(url.toByteArray(Charsets.UTF_8))
        val hash =
            digestBytes.joinToString("") { "%02x".format(it) }
        val diskFile = File(cacheDir, hash)

        val disk = withContext(Dispatchers.IO) { readDiskEntry(diskFile, url) }
            ?.takeIf { isFresh(it) }
        if (disk != null) {
            synchronized(memoryCache) {
                // A fresh disk entry is promoted to memory, unless an invalidation happened
                // meanwhile.
                if (invalidationCount == generation) memoryCache[url] = disk
            }
            return disk.item
        }

        val fetched = try {
            semaphore.withPermit { fetcher(url) }
        } catch (e: IOException) {
            return null
        }
        // A null fetch result is still stored, as a miss stamped with the current time.
        val entry = CacheEntry(fetched, clock())
        withContext(Dispatchers.IO) {
            synchronized(memoryCache) {
                if (invalidationCount == generation) memoryCache[url] = entry
            }
            writeEntry(diskFile, url, entry)
        }

        return fetched
    }

    private fun writeEntry(file: File, url: String, entry: CacheEntry) {
        runCatching {
            cacheDir.mkdirs()
            val timestamp = entry.timestamp
            // Lines are: v1, timestamp, requested URL, then either the preview's url, title,
            // description (empty when null) and complete as 1 or 0, or the single word MISS.
            val lines = entry.item?.let {
                listOf(
                    "v1",
                    timestamp.toString(),
                    url,
                    it.url,
                    it.title,
                    it.image ?: "",
                    if (it.showImage) "1" else "0",
                )
            } ?: listOf("v1", timestamp.toString(), url, "MISS")
            // Writing a temp file and renaming it replaces the target only with fully written
            // content; a failed rename deletes the temp file.
            val tmp = File(cacheDir, "${file.name}.tmp")
            tmp.writeText(lines.joinToString("\n"))
            if (!tmp.renameTo(file)) tmp.delete()
        }
    }

    /** The entry stored for [url] in [file] (the layout writeEntry writes), or null when absent or unreadable. */
    private fun readDiskEntry(file: File, url: String): CacheEntry? = runCatching {
        if (!file.isFile) return null
        val lines = file.readLines(Charsets.UTF_8)
        if (lines.size < 4 || lines[0] != "v1" || lines[2] != url) return null
        val timestamp = lines[1].toLong()
        if (lines[3] == "MISS") CacheEntry(null, timestamp)
        else CacheEntry(LinkPreview(lines[3], lines[4], lines[5].ifEmpty { null }, lines[6] == "1"), timestamp)
    }.getOrNull()

    /** Deletes the cache files; a failed delete is ignored. */
    private suspend fun clearDiskCache() = withContext(Dispatchers.IO) {
        synchronized(memoryCache) { cacheDir.listFiles()?.forEach { it.delete() } }
    }

    /** Drops one caller from [ref]; the last one removes the shared load from inFlight. */
    private suspend fun releaseReference(url: String, ref: CountedRef) = mutex.withLock {
        ref.count--
        if (ref.count == 0 && inFlight[url] === ref) inFlight.remove(url)
    }

}
