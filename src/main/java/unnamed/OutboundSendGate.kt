package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether outbound sends may go out now: they are held back while the device has no default
 * network. The gate follows the default network through one callback registered for the process
 * (it is a singleton of the app graph). MainActivity asks [isAllowed] before it shows the Tor send
 * state in the account notice; MainActivityAction reads `state.current` against [GateState].
 */
class OutboundSendGate(context: Context) {
    @JvmField val state = SendGateState()

    init {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        if (connectivity != null) {
            state.current.value = if (connectivity.activeNetwork != null) GateOpen else GateState
            // Without the callback (registration refused) the gate keeps the state read above.
            runCatching {
                connectivity.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        state.current.value = GateOpen
                    }

                    override fun onLost(network: Network) {
                        state.current.value = GateState
                    }
                })
            }
        }
    }

    fun isAllowed(): Boolean = state.current.value != GateState
}

/** The gate's state; [current] starts open until the default network is known. */
class SendGateState {
    @JvmField val current = MutableStateFlow<SendGateValue>(GateOpen)
}

sealed interface SendGateValue

/** The gate is closed: there is no default network. */
object GateState : SendGateValue

/** A default network is up. */
object GateOpen : SendGateValue
