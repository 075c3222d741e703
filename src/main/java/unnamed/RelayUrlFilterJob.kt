/*
 * Queries a caller-supplied set of relays with one filter through the event sender, running the
 * fetch in the calling coroutine scope.
 */
package unnamed

import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import rust.nostr.sdk.Filter
import rust.nostr.sdk.RelayUrl

class RelayUrlFilterJob(
        private val relayUrls: List<String>,
        private val relayPool: EventSender,
        private val timeout: Duration,
        private val filter: Filter,
        private val connectTimeout: Duration
) {
    // Drops URLs that fail to parse or that HostUtils flags, then queries the remaining relays.
    suspend operator fun CoroutineScope.invoke(): Any? {
                // Each string is trimmed first, and runCatching turns a parse exception into a
                // skipped entry instead of a failed job.
                val parsedUrls = relayUrls.mapNotNull { u -> 
                    runCatching { RelayUrl.parse(u.trim()) }.getOrNull() 
                }
                val officialList = parsedUrls.filter { r -> !HostUtils.isOnionHost(r.toString()) }
                // When every URL is rejected, an empty list comes back and no relay is contacted.
                if (officialList.isEmpty()) return emptyList<Any?>()
                
                return relayPool.sendWithNetwork(false, RelayEventFetcher(officialList, timeout, filter, connectTimeout, this, null))
            }
}
