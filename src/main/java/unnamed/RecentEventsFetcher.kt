/*
 * Asks the feed's relay client for the authors' most recent events, capped at limit.
 */
package unnamed

class RecentEventsFetcher(
    private val kind: Byte,
    private val client: NoteFeed,
    private val authors: List<String>,
    private val limit: Int,
) {

    suspend operator fun invoke() {
        // Kind 0 asks for event kinds 1 and 1068, and any other value asks only for kind 6.
        if (this.kind.toInt() == 0) {
            this.client.relayClient.requestEvents(
                filter = NoteFeed.buildFilter(this.authors, listOf<Int>(1, 1068)).limit(this.limit.toULong()),
            )
        } else {
            this.client.relayClient.requestEvents(
                filter = NoteFeed.buildFilter(this.authors, listOf<Int>(6)).limit(this.limit.toULong()),
            )
        }
    }
}
