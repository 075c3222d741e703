/*
 * Runs one of three relay requests for a single address, chosen by kind: 0 reports whether a
 * filtered fetch finds any event, 1 runs a long-form fetch, and any other kind fetches deletions.
 */
package unnamed

class RelayPresenceCheck(private val client: NoteFeed, private val address: String, private val kind: Byte) {

    suspend fun check(): Any? = when (kind.toInt()) {
        0 -> {
            val list = listOf(address)
            val list2 = listOf(30023)
            // At most five events are requested, and one is enough for the check to return true.
            val filter = NoteFeed.buildFilter(list, list2).limit(5uL)
            val forSet = Coroutines.withContext(DispatchersDefault.instance, FetchCoroutine(client, filter, address, null, 4))
            forSet.isNotEmpty()
        }

        1 -> {
            val fetcher = LongFormFetcher(client, address, null, 2)
            CoroutineUtils2.runSafely(fetcher)
            Unit
        }

        else -> {
            client.fetchDeletions(listOf(address))
            Unit
        }
    }
}
