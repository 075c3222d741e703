/*
 * Checks relay state, then starts a background fetch of newer notes and waits only for the
 * seen-events update.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.checkNotifications(
    account: ThreadLoader,
    relays: List<String>
): Boolean {
    val hasCurrentHeads = account.client.fetchRelayState().isNotEmpty()
    // Launched in the receiver scope and never awaited, so it can outlive this call.
    launch {
        account.fetchNewerNotes(relays)
    }
    coroutineScope {
        account.updateSeenEvents(relays)
    }
    return hasCurrentHeads
}
