/*
 * Asks one relay for how many events match a filter, using the given Duration, and returns the
 * count or null on failure.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.CancellationException
import rust.nostr.sdk.Filter
import rust.nostr.sdk.RelayUrl

internal class CountEventsTask(
    private val client: NostrClient,
    private val target: RelayUrl,
    private val payload: Filter,
    private val options: Duration,
) {
    suspend fun run(): Long? =
        try {
            val relay = client.client.relay(target)
            relay.countEvents(payload, options).toLong()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of
            // becoming null.
            throw e
        } catch (e: Exception) {
            null
        }
}
