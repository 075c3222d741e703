/*
 * Queries the feed owner's events with a limit through the manager's default-timeout query and
 * does not keep the result. Kind 0 asks for event kinds 1 and 1068, and any other kind asks for
 * kind 6.
 */
package unnamed

class CountEventsCoroutine(
    feed: NoteFeed,
    limit: Int,
    private val kind: Byte,
) : suspend () -> Unit {

    /**
     * The limit is narrowed to a Byte, so only values from -128 to 127 pass through unchanged;
     * 300, for example, becomes 44. The query uses the full Int value kept in fullLimit.
     */
    private val limit: Byte = limit.toByte()
    private val fullLimit: Int = limit
    private val source: NoteFeed = feed

    override suspend fun invoke() {
        if (kind.toInt() == 0) {
            val client = source.relayClient
            val filterLimit = NoteFeed.buildFilter(listOf(source.ownerPubkey), listOf(1, 1068)).limit(fullLimit.toULong())
            RelayManager.queryEventsWithDefaultTimeout(client, filterLimit)
        } else {
            val client = source.relayClient
            val collectionsKt = NoteFeed.buildFilter(listOf(source.ownerPubkey), listOf(6))
            val filterLimit = collectionsKt.limit(fullLimit.toULong())
            RelayManager.queryEventsWithDefaultTimeout(client, filterLimit)
        }
    }
}
