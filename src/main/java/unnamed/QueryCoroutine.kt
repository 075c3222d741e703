/*
 * Runs one relay query. Without a relay manager it fetches events from the pool directly. With
 * one, it sends a request, and on a complete result it sets the shared finished flag and cancels
 * the job held in others. Either way it records whether the pool's waitForResults is non-empty.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import rust.nostr.sdk.Filter

internal class QueryCoroutine(private val relayManager: RelayManagerRef?, private val pool: EventBroadcaster, private val filter: Filter, private val timeout: Duration, private val callbackHolder: Flags, private val finished: AtomicBoolean, private val others: Cursor2) {

    suspend operator fun invoke(): List<Any>? {
        val fetched: List<Any>
        if (relayManager == null) {
            fetched = pool.fetchEvents(filter, timeout) as List<Any>
        } else {
            val result = pool.sendRequest(null, filter, timeout, relayManager, null) as FetchResult
            handleResult(result)
            fetched = result.events
        }

        callbackHolder.value = pool.waitForResults().isNotEmpty()

        return fetched
    }

    private fun handleResult(result: FetchResult) {
        val shouldCancel: Boolean = result.complete
        if (shouldCancel) {
            finished.set(true)
            // A complete result that arrives before others is set throws here instead of
            // cancelling anything.
            if (others.value == null) {
                throw UninitializedPropertyAccessException("others")
            }
            ((others.value) as Job).cancel()
        }
    }
}
