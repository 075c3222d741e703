/*
 * Runs one relay query for ProfileFetcher, with the call fixed at construction.
 */
package unnamed

import rust.nostr.sdk.Filter
import java.time.Duration

// Sends `filter` with `timeout` through the owner's client; `kind` selects which call is used.
internal class TimedFilterQuery(
    private val owner: ProfileFetcher,
    private val filter: Filter,
    private val timeout: Duration,
    private val kind: Byte,
) {
    suspend operator fun invoke() {
        val client = owner.client
        when (kind.toInt()) {
            // Kind 0 fetches and every other value subscribes; neither call's result is returned.
            0 -> client.fetchEvents(filter, timeout)
            else -> client.subscribeEvents(filter, timeout)
        }
    }
}
