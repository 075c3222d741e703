/*
 * Publishes the pending setup's DM relays, and only if that succeeds stores them and marks setup
 * as done.
 */
package unnamed

import com.melneno.app.session.PendingSetup

private suspend fun StateMachine.validatePendingSetup(detail: Cursor2): Boolean {
        val published = (publisher as StatsPublisher).publishSetup((detail.value as PendingSetup).dmRelays).isSuccess()
        // A failed publish stores nothing, so setup stays unfinished.
        if (!published) return false
        repository.storeDmRelays((detail.value as PendingSetup).dmRelays)
        repository.setSetupDone(true)
        return true
    }
