/*
 * Runs the held filter against the feed's relay client, then stamps the key with the timestamp in
 * the last-seen cache and the timeout tracker.
 */
package unnamed

import rust.nostr.sdk.Filter

class FilterSaveJob(
        private val feed: NoteFeed,
        private val filterHolder: ValueHolder,
        private val key: String?,
        private val timestamp: Long,
) {
    suspend operator fun invoke() {
                val relayClient = feed.relayClient
                // The held value must be a Filter, or the cast throws.
                RelayManager.queryEventsWithTimeout(relayClient, filterHolder.value as Filter)
                if (key != null) {
                    val urls = relayClient.getRelayUrls()
                    // With no relay URLs, nothing is recorded.
                    if (urls.isNotEmpty()) {
                        feed.lastSeenCache[key] = timestamp
                        feed.timeoutTracker.record(key, timestamp)
                    }
                }
            }
}
