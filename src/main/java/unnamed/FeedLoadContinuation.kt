/*
 * Either writes the items into the repository cache or looks them up, picked by mode; only mode
 * zero writes, and that branch always returns Unit.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class FeedLoadContinuation(
    private val repository: NostrTipService,
    private val items: List<Any?>,
    private val mode: Byte
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (mode.toInt()) {
            0 -> {
                repository.cache.update(items)
                return Unit
            }
            else -> {
                // Prefer the cached result, fall back to the relays
                val cached = EventCache.cached(repository.cache, items)
                if (cached != null) {
                    return cached
                }
                // Reached only when the cache lookup gives null, and the relay result is returned
                // unchanged.
                return repository.relayManager.fetch(items)
            }
        }
    }
}
