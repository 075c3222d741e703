/*
 * Process-wide relay connection facts: whether any relay was added without a proxy port (a
 * direct connection), which RelayConnector2 and RelayManager record, and the network mode the
 * relay engines connect in (the app graph's Tor switch, TorConnectionManager, hands its connection
 * settings' modes here; direct until it does).
 */
package unnamed

import kotlinx.coroutines.flow.flowOf

object RelayGlobals {
    @Volatile
    @JvmStatic
    var directConnectionUsed: Boolean = false

    @Volatile
    @JvmStatic
    var networkModes: NetworkModeProvider = flowOf(RelayConnector2.ConnectedState)
}
