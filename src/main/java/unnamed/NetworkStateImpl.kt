/*
 * The app graph's NetworkState (ServiceFactory index 24): sends may go out while the proxy mode is
 * DIRECT, or while tor has bootstrapped (the Tor manager's state, [torStates], is Ready). [release]
 * is the Tor manager's "drop a hold" callback (LazyLambdas kind 4), with which [releaseSendHold]
 * gives back a sender's hold once it is done.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class NetworkStateImpl(
    private val settings: ConnectionSettings,
    private val release: (String) -> Unit,
    torStates: Flow<Any?>,
) : NetworkState {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override val sendAllowed: StateFlow<Boolean> =
        combine(settings.proxy.mode, torStates) { mode, tor -> mode == ProxyMode.DIRECT || tor == TorState.Ready }
            .stateIn(scope, SharingStarted.Eagerly, settings.mode == ProxyMode.DIRECT)

    fun releaseSendHold(tag: String) = release(tag)
}
