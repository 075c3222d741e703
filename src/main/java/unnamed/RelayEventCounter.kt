/*
 * Counts events matching a filter on one relay. Failures that look like timeouts become
 * RelayTimeoutException, while cancellation and other errors are rethrown unchanged.
 */
package unnamed

import java.util.concurrent.CancellationException
import rust.nostr.sdk.Filter
import rust.nostr.sdk.NostrSdkException
import rust.nostr.sdk.RelayUrl
import unnamed.SubscriptionManager as EventSyncManager

internal class RelayEventCounter(
    private val clientHolder: RelayManager,
    private val url: String,
    private val filter: Filter,
) {

    suspend operator fun invoke(): Long {
        val start = System.nanoTime()
        try {
            val nostrClient = clientHolder.client
            val relayUrl = RelayUrl.parse(url)
            val relay = nostrClient.relay(relayUrl)
            val timeout = EventSyncManager.requestTimeout
            return relay.countEvents(filter, timeout).toLong()
        } catch (e: CancellationException) {
            // Cancellation is rethrown first so the generic Exception branch below never rewraps
            // it.
            throw e
        } catch (e: Exception) {
            val elapsed = System.nanoTime() - start
            val timeout = EventSyncManager.requestTimeout
            val isTimeout = e is NostrSdkException.Generic && e.message == "timeout"
            // Failures that arrive close to the deadline are treated as timeouts too
            val isNearTimeout = elapsed >= (timeout.toNanos() * 9) / 10
            // Near-timeout means at least 90% of the timeout had elapsed. With a 10 s timeout, a
            // failure after 9 s qualifies even if the SDK reported a different error.
            if (isTimeout || isNearTimeout) {
                throw RelayTimeoutException("COUNT timed out", e)
            } else {
                throw e
            }
        }
    }
}
