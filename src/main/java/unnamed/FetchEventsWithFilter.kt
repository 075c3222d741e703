/*
 * Fetches events matching the filter through the relay pool's timed fetch; both mode branches make
 * the identical call and discard the result.
 */
package unnamed

import rust.nostr.sdk.Filter

class FetchEventsWithFilter(
    private val mode: Int,
    private val client: RelayManager,
    private val filter: Filter
) : suspend () -> Unit {
    suspend override fun invoke() {
        when (mode) {
            0 -> {
                client.relayPool.fetchEventsWithTimeout(filter)
            }
            else -> {
                client.relayPool.fetchEventsWithTimeout(filter)
            }
        }
    }
}
