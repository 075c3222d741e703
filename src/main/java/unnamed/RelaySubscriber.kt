package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import rust.nostr.sdk.Client
import rust.nostr.sdk.Filter
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Timestamp

class RelaySubscriber(
    private val feedFetcher: FeedFetcher,
    private val relays: List<RelayUrl>,
    private val filterList: List<Filter>,
    private val limit: Int,
    private val timestamp: Timestamp?
) {
    /**
     * Adds the read relays, subscribes with [filter] and hands the notifications to [sink].
     * Never returns normally: it throws once the notification loop ends.
     */
    suspend fun connectAndSubscribe(
        client: Client,
        relayUrls: List<RelayUrl>,
        filter: Filter,
        sink: NotificationSink
    ): Nothing {
        // Each relay is added on its own, so one failing relay doesn't stop the rest from being
        // added before connecting.
        relayUrls.forEach {
            try {
                client.addReadRelay(it)
            } catch (e: Throwable) {
                // a relay that can't be added is skipped
            }
        }
        client.connect()
        client.subscribeTo(relayUrls, filter, null)
        client.handleNotifications(NotificationForwarder(sink))
        error("the notification loop of the detached subscription ended")
    }

    /**
     * Fetches the recent events from [relays] while the events matching the built filter are collected.
     */
    suspend fun fetchSince(scope: CoroutineScope) {
        val pFilter = FeedFetcher.buildFilter(relays, filterList)
            .limit(limit.toULong())
        var until = pFilter
        if (timestamp != null) {
            until = pFilter.until(timestamp)
        }
        // Started before the fetch and awaited after it, so collecting and fetching run
        // concurrently in scope.
        val collector = scope.async {
            feedFetcher.collectValidKeys(until)
        }
        feedFetcher.fetchRecent(relays, timestamp)
        collector.await()
    }
}
