/*
 * Brings relays online in one of two modes picked by the constructor. The manager-only form takes
 * the manager's mutex for its whole body, then connects the shared client and re-subscribes every
 * active subscription. The list form connects each given relay and then notifies the manager.
 * Cancellation is rethrown in the locked path, while other connect or subscribe failures are
 * swallowed one by one.
 */
package unnamed

import java.util.concurrent.CancellationException
import rust.nostr.sdk.RelayUrl

class ClientConnectCoroutine private constructor(
    private val kind: Byte,
    private val manager: RelayManager,
    private val entries: ArrayList<RelayUrl>?,
) : suspend () -> Unit {

    constructor(manager: RelayManager) : this(0, manager, null)

    constructor(manager: RelayManager, entries: ArrayList<RelayUrl>) : this(1, manager, entries)

    override suspend fun invoke() {
        if (kind.toInt() == 0) {
            val target = manager
            val locker = target.mutex
            // The lock is released in finally, so a cancelled or failing body never leaves the
            // mutex held for later runs.
            locker.lock(null)
            try {
                runBody(target)
            } finally {
                locker.unlock(null)
            }
        } else {
            connectRelays(manager)
        }
    }

    private suspend fun runBody(target: RelayManager) {
        if (target.closed) {
            return
        }
        val networkActive = target.connectedFlow.value as Boolean
        if (!networkActive) {
            return
        }
        try {
            target.client2.connect()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // a failed connect does not stop the subscriptions below
        }
        // The flag is raised first and dropped again if the connected flow went false while
        // connect was running.
        target.activeFlag.value = true
        if (!(target.connectedFlow.value as Boolean)) {
            target.activeFlag.value = false
        }
        // Every subscription in the loop is sent to this one result.
        val urls = target.loadResult()
        for ((key, value) in target.activeRelays) {
            try {
                target.client2.subscribeWithIdTo(urls, key, value, null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // a failed subscription does not stop the others
            }
        }
    }

    private suspend fun connectRelays(target: RelayManager) {
        if (!(target.connectedFlow.value as Boolean)) {
            return
        }
        // The entries are non-null only when built by the list constructor, the only one that
        // reaches this path.
        for (url in entries!!) {
            try {
                // Throwable is caught here, but as in the locked path a cancellation during one
                // relay's connect is rethrown first.
                target.client2.relay(url).connect()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // relays that cannot be reached are skipped
            }
        }
        target.onRelaysConnected()
    }
}
