/*
 * Runs one of three fetch paths picked by kind. Kind 0 runs a typed fetch block in a scope and
 * returns Unit. Kind 1 fetches with the timeout directly and returns that result. Any other kind
 * wraps the fetch through the manager's catching helper.
 */
package unnamed

import java.time.Duration
import rust.nostr.sdk.Filter

class FetchEventsCoroutine2(
    manager: RelayManager,
    filter: Filter,
    timeout: Duration,
    private val kind: Byte,
) : suspend CoroutineScope3.() -> Any? {

    private val filter: Filter = filter
    val manager: RelayManager = manager
    private val timeout: Duration = timeout

    override suspend fun invoke(scope: CoroutineScope3): Any? {
        when (kind.toInt()) {
            0 -> {
                runInScope(FetchBlockTyped(manager, filter, timeout, 1))
                return Unit
            }
            1 -> {
                return manager.fetchEventsWithTimeout(filter, timeout)
            }
            else -> {
                return RelayManager.fetchCatching(FetchBlockTyped(manager, filter, timeout, 2))
            }
        }
    }
}
