/*
 * Resolves a request to a list of secure WebSocket URLs, either by filtering a given list or by
 * fetching from storage for a base URL. Fetched results are cached per normalised key with a time
 * stamp, and a per-key mutex with a second cache check lets only one caller fetch a key while
 * others wait and then read the cache. A separate access tracker records last-use times and trims
 * its oldest entries past a size limit, and a single-permit semaphore serialises whole actions.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

class PublicBaseUrlResolver(val storage: Storage) {
    val isPublicBaseUrl: (String) -> Boolean = Companion::isPublicBaseUrl

    val clock: () -> Long = Clock2.instance
    val cache = ConcurrentHashMap<String, Pair<List<String>, Long>>()
    val inFlight = ConcurrentHashMap<String, Mutex>()
    val lastAccess = LinkedHashMap<String, Long>()

    val mutex = FetchSemaphore(1)

    fun getCachedUrls(key: String): List<String>? {
        val entry = cache[key] ?: return null

        val (urls, timestamp) = entry
        // Empty results expire sooner than non-empty ones.
        val ttl = if (urls.isEmpty()) cacheTtlEmptyMs else cacheTtlNonEmptyMs
        val now = clock()

        return if (now - timestamp < ttl) urls else null
    }

    public suspend fun fetchUrls(input: String): List<String> {
        // The cache key is trimmed with '/' characters stripped, but the untrimmed input is what
        // is passed to storage.
        val key = TextUtils.stripChars(TextUtils.trimmed(input).toString(), '/')
        getCachedUrls(key)?.let {
            return it
        }

        val lock = inFlight.getOrPut(key) { Mutex() }
        lock.lock(null)
        try {
            // This second check returns the result of a caller that held the lock first, so
            // waiters do not fetch again.
            getCachedUrls(key)?.let {
                return it
            }

            // A timeout or failure is cached as an empty result; cancellation propagates.
            val fetched: List<String> =
                try {
                    CoroutineHelpers.runWithTimeout(fetchTimeoutMs) { storage.fetch(input) }
                } catch (e: TimeoutCancelledException) {
                    emptyList()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    emptyList()
                }
            // The time stamp is taken after the fetch, so the TTL counts from completion, and
            // failures are cached as empty lists.
            cache[key] = fetched to clock()
            return fetched
        } finally {
            lock.unlock(null)
        }
    }

    fun markAccessed(
        time: Long,
        keys: Collection<String>,
    ) {
        val now = clock()

        synchronized(lastAccess) {
            for (key in keys) {
                // Removing before putting moves the key to the end of the insertion order, which
                // keeps the map ordered by last access.
                lastAccess.remove(key)
                lastAccess[key] = time
            }

            if (lastAccess.size <= trackerMax) {
                return@synchronized
            }

            // Entries are in access order; drop old ones until a recent one is reached.
            val iterator = lastAccess.values.iterator()
            while (iterator.hasNext()) {
                val value = iterator.next()
                // Entries are compared against the current clock, not the supplied time. If every
                // entry is younger than five minutes, nothing is removed and the map can stay
                // above 2000.
                if (now - value < trackerEvictMs) {
                    break
                }
                iterator.remove()
            }
        }
    }

    fun touchAll(list: List<String>) {
        markAccessed(clock(), list)
    }

    suspend fun withMutex(action: suspend () -> Any?): Any? {
        // The semaphore has one permit, so actions run one at a time, and the finally block
        // releases it even when the action throws.
        mutex.acquire()
        try {
            return action()
        } finally {
            mutex.release()
        }
    }

    companion object {
        private const val cacheTtlEmptyMs = 10 * 60 * 1000L

        private const val cacheTtlNonEmptyMs = 24 * 60 * 60 * 1000L

        private const val fetchTimeoutMs = 5000L

        private const val maxFetches = 4

        private const val trackerMax = 2000

        private const val trackerEvictMs = 5 * 60 * 1000L

        fun isPublicBaseUrl(url: String): Boolean = HostUtils.isSecureWebSocket(url)

        @JvmStatic
        fun filterPublicBaseUrls(list: List<String>): List<String> =
            ListUtils.limit(
                ListUtils.toList(ListUtils.toLinkedSet(list.filter { HostUtils.isSecureWebSocket(it) })),
                maxFetches,
            )
    }

    suspend fun handleResult(request: UrlRequest): List<String> =
        when (val source = request.source) {
            is ExplicitUrls -> {
                filterPublicBaseUrls(source.urls)
            }

            is BaseUrl -> {
                // A base URL that is not secure WebSocket yields an empty list without touching
                // the cache or storage.
                if (!this.isPublicBaseUrl(source.url)) {
                    emptyList<String>()
                } else {
                    fetchUrls(source.url)
                }
            }
        }
}
