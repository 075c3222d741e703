/*
 * The account's relays as the settings' relay editor (DirectMessagesViewModel.primaryFeed, saved
 * through SessionManager.applyRelays) starts from: the logged-in session's relays, read again each
 * time the engine's connection state changes or another account's session comes in.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

class SessionRelaysSource(private val sessions: SessionManager) : Provider {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getState(): Flow<*> = sessions.state.flatMapLatest { state ->
        (state as? SessionLoggedIn)?.session?.relayStore?.relaysFlow() ?: emptyFlow()
    }
}
