/*
 * Both jobs wait for the profile first and then do their work under the session lock. Relay sync
 * also keeps applying each distinct non-null relay list until the observed flow ends.
 */
package unnamed

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class RelaySyncJob(
    private val kind: Settings2,
    private val session: SessionManager,
) {
    suspend fun runRelaySync() {
        kind.profile.await()
        session.runLocked { kind.reloadRelays() }
        kind.relayStore.observe(kind.account)
            .map { it.relays }
            .filterNotNull()
            .distinctUntilChanged()
            .collect { session.applyRelays(kind, it) }
    }

    suspend fun runEventSync() {
        kind.profile.await()
        session.runLocked { session.syncEvents(kind) }
    }
}
