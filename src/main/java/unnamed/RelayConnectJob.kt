package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of [ThreadLoader]'s long-lived jobs: the subscription loop (kind 0) or
 * collecting the client's error flow (other kinds).
 */
class RelayConnectJob(
    val kind: Byte,
    val owner: ThreadLoader,
    val state: FilterState,
    val handoff: AtomicReference<Any?>,
    val callback: SubscriptionCallback,
) {
    suspend fun run() {
        // Kind 0 runs the subscription loop; any other kind collects client errors, sharing state,
        // handoff and callback with the handler.
        when (kind.toInt()) {
            0 -> owner.launchSubscription(state, handoff, callback)
            else -> owner.client.errorsFlow.collect(
                EventFilterHandler(1, state, handoff, callback)
            )
        }
    }
}
