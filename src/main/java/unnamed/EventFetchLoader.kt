/*
 * Queries at most 200 kind-5 events by the owner through the default-timeout relay query,
 * discarding the result.
 */
package unnamed

internal class EventFetchLoader(private val fetcher: NoteFeed) {

    suspend fun fetchEvents() {
        val relayClient = fetcher.relayClient
        val filter = fetcher.buildFilter(
            authors = listOf(fetcher.ownerPubkey),
            kinds = listOf(5),
        ).limit(200u)
        RelayManager.queryEventsWithDefaultTimeout(relayClient, filter)
    }
}
